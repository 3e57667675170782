/*
 * Holds the fixed data of a 32-card set of towns and turns a card index (0 to 31) into everything
 * the game shows for it: name and attribution strings, map position, description text, card
 * number, coat-of-arms frame and pictures. The numeric attributes live in LevelArray.
 * GetEigenschaft dispatches by attribute index to GetEinwohner, GetDichte, GetFlaeche or
 * GetGruendung, and each of these reads its column, ranks the card against all others through
 * GetPleace_Eigenschaft and fills a CSpielkarteneigenschaft. Strings and bitmaps come from the
 * GameView's resources, so the view given to the constructor must be usable before any lookup.
 */
package qualedor.SachsenQuartett;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CLeveldaten {

	/**
	 * Source of Resources for every string and bitmap lookup, and the owner passed to each
	 * Sprite2D created here.
	 */
	GameView theGameView;
	/**
	 * Built once in the constructor and returned unchanged by GetLand for every card, so all
	 * callers share this single sprite.
	 */
	Sprite2D Gr_Land;

	/**
	 * Creates the shared Gr_Land sprite at 90 by 95 pixels; every later lookup relies on
	 * theGameView stored here.
	 */
	public CLeveldaten (GameView theGameViewtmp) {

		theGameView		=theGameViewtmp;
		Gr_Land		=new Sprite2D(theGameView ,R.drawable.karte_wappen);
		Gr_Land.SetSpriteDimensioninPixel(90,95);
	
	}

	/**
	 * Indices 0 to 31 follow the same order as the rows of LevelArray and the cases of the other
	 * lookups; any other index, including negatives, yields "ERROR".
	 */
	public String GetKartenName(int Kartetmp)
	{
		String tmp="ERROR";
		switch (Kartetmp)
		{
			case 0: tmp="Bannewitz"; break;
			case 1: tmp="Freital"; break;
			case 2: tmp="Bad Schandau"; break;
			case 3: tmp="Dippoldiswalde"; break;
			case 4: tmp="Döbeln"; break;
			case 5: tmp="Kamenz"; break;
			case 6: tmp="Mylau"; break;
			case 7: tmp="Oberwiesental"; break;
			case 8: tmp="Pirna"; break;
			case 9: tmp="Meißen"; break;
			case 10: tmp="Glauchau"; break;
			case 11: tmp="Freiberg"; break;
			case 12: tmp="Bad Elster"; break;
			case 13: tmp="Bad Muskau"; break;
			case 14: tmp="Crimmitschau"; break;
			case 15: tmp="Wurzen"; break;
			case 16: tmp="Hohenstein-Ernstthal"; break;
			case 17: tmp="Radebeul"; break;
			case 18: tmp="Moritzburg"; break;
			case 19: tmp="Grimma"; break;
			case 20: tmp="Auerbach"; break;
			case 21: tmp="Limbach-Oberfrohna"; break;
			case 22: tmp="Plauen"; break;
			case 23: tmp="Schneeberg"; break;
			case 24: tmp="Hoyerswerda"; break;
			case 25: tmp="Riesa"; break;
			case 26: tmp="Reichenbach"; break;
			case 27: tmp="Zittau"; break;
			case 28: tmp="Bischofswerda"; break; 
			case 29: tmp="Markkleeberg"; break;
			case 30: tmp="Bautzen"; break;
			case 31: tmp="Görlitz"; break;

			default: tmp="ERROR"; 
		}

		return tmp;
	}

	/**
	 * Same index order as GetKartenName; values outside 0 to 31 give "ERROR". Some entries end in
	 * a trailing space, and it is returned as is.
	 */
	public String GetUrheberName(int Kartetmp)
	{
		String tmp="ERROR";
		switch (Kartetmp)
		{
			case 0: tmp="A. Muster-Beispiel";break;
			case 1: tmp="A. Muster-Beispiel ";break;
			case 2: tmp="C. Probe";break;
			case 3: tmp="A. Muster-Beispiel ";break;
			case 4: tmp="Stadtverwaltung Döbeln"; break;
			case 5: tmp="Stadtverwaltung Kamenz"; break;
			case 6: tmp="Stadtverwaltung Mylau"; break;
			case 7: tmp="Stadtverwaltung Oberwisental"; break;
			case 8: tmp="Stadtverwaltung  Pirna"; break;
			case 9: tmp="Stadtverwaltung Meisen"; break; 
			case 10: tmp="Stadtverwaltung Glauchau"; break;
			case 11: tmp="Stadtverwaltung Freiberg"; break;
			case 12: tmp="Stadtverwaltung Bad Elster"; break;
			case 13: tmp="Bad Muskau Touristik GmbH"; break; 
			case 14: tmp="Stadtverwaltung Crimmeschau"; break;
			case 15: tmp="Stadtverwaltung Wurzen";break; 
			case 16: tmp="D.Mustermann";break;
			case 17: tmp="Tourist-Information Radebeul";break;
			case 18: tmp="E. Beispiel";break;
			case 19: tmp="Stadt Grimma";break;
			case 20: tmp="Stadtverwaltung Auerbach";break; 
			case 21: tmp="Stadt:Limbach-Oberfrohna";break; 
			case 22: tmp="Max Testmann";break;
			case 23: tmp="Erika Musterfrau";break;
			case 24: tmp="Stadtverwaltung Hoyerwerda";break;
			case 25: tmp="Stadtverwaltung Riesa";break;
			case 26: tmp="Stadtverwaltung Reichenbach";break;
			case 27: tmp="Paul Platzhalter";break;
			case 28: tmp="Stadtverwaltung Bischofswerda"; break; 
			case 29: tmp="Stadtverwaltung Markleeberg"; break;
			case 30: tmp="Stadtverwaltung Bautzen"; break;
			case 31: tmp="Stadtverwaltung Görlitz"; break; 


			default: tmp="ERROR"; 
		}

		return tmp;
	}

	/**
	 * Returns a new Point on each call with the town's pixel position on the map; indices outside
	 * 0 to 31 fall back to (350, 200) rather than failing.
	 */
	public Point GetStadtMapPos(int Kartetmp)
	{

		Point ReturnPoint;

		switch (Kartetmp)
		{
			case 0: ReturnPoint = new Point(280,120); break;//Bannewitz 
			case 1: ReturnPoint = new Point(282,123); break;//Freital
			case 2: ReturnPoint = new Point(321,134); break;//Bad Schandau
			case 3: ReturnPoint = new Point(280,138); break;//Dippoldiswalde
			case 4: ReturnPoint = new Point(226,105); break;//Döbeln
			case 5: ReturnPoint = new Point(342,62); break;//Kamenz
			case 6: ReturnPoint = new Point(155,158); break;//Mylau
			case 7: ReturnPoint = new Point(215,200); break;//Oberwiesental
			case 8: ReturnPoint = new Point(301,127); break;//Pirna
			case 9: ReturnPoint = new Point(255,98); break;//Meißen 
			case 10: ReturnPoint = new Point(171,149); break;//Glauchau 
			case 11: ReturnPoint = new Point(246,133); break; //Freiberg 
			case 12: ReturnPoint = new Point(153,226); break;//Bad Elster 
			case 13: ReturnPoint = new Point(364,29); break;//Bad Muskau
			case 14: ReturnPoint = new Point(153,155); break;//Crimmitschau 
			case 15: ReturnPoint = new Point(168,53); break;//Wurzen
			case 16: ReturnPoint = new Point(191,149); break; //"Hohenstein-Ernstthal" 
			case 17: ReturnPoint = new Point(267,113); break; //"Radebeul" 
			case 18: ReturnPoint = new Point(277,104); break;//Moritzburg 
			case 19: ReturnPoint = new Point(141,76); break;//Grimma 
			case 20: ReturnPoint = new Point(151,182); break;//Auerbach 
			case 21: ReturnPoint = new Point(140,121); break; //"Limbach-Oberfrohna" 
			case 22: ReturnPoint = new Point(132,190); break;//Plauen 
			case 23: ReturnPoint = new Point(191,155); break;//"Schneeberg" 
			case 24: ReturnPoint = new Point(325,44); break;  //Hoyerswerda
			case 25: ReturnPoint = new Point(244,77); break;//Riesa
			case 26: ReturnPoint = new Point(141,181); break; //"Reichenbach" 
			case 27: ReturnPoint = new Point(380,144); break; //"Zittau" 
			case 28: ReturnPoint = new Point(347,102); break; //"Bischofswerda"
			case 29: ReturnPoint = new Point(184,84); break; //Markkleeberg
			case 30: ReturnPoint = new Point(340,93); break;//Bautzen
			case 31: ReturnPoint = new Point(388,96); break;//Görlitz 


			default: ReturnPoint = new Point(350,200);
		}


		return  ReturnPoint;
	}

	/**
	 * Card n reads string resource txt_Karte_(n+1), so card 0 shows txt_Karte_1 and card 31 shows
	 * txt_Karte_32; other indices return "ERROR".
	 */
	public String GetKartenText(int Kartetmp)
	{


		Resources res = theGameView.getResources();
		String tmp="ERROR"; // Text zur "Stadt" bzw Region 

		switch (Kartetmp)
		{
			case 0:  	tmp=	res.getString(R.string.txt_Karte_1); break;		
			case 1:  	tmp=	res.getString(R.string.txt_Karte_2); break;	
			case 2:  	tmp=	res.getString(R.string.txt_Karte_3); break;	
			case 3:  	tmp=	res.getString(R.string.txt_Karte_4); break;	
			case 4:  	tmp=	res.getString(R.string.txt_Karte_5); break;	
			case 5:  	tmp=	res.getString(R.string.txt_Karte_6); break;	
			case 6:	tmp=	res.getString(R.string.txt_Karte_7); break;	
			case 7:	tmp=	res.getString(R.string.txt_Karte_8); break;	
			case 8:	tmp=	res.getString(R.string.txt_Karte_9); break;	
			case 9:	tmp=	res.getString(R.string.txt_Karte_10); break;	
			case 10:	tmp=	res.getString(R.string.txt_Karte_11); break;	
			case 11:	tmp=	res.getString(R.string.txt_Karte_12); break;	
			case 12:	tmp=	res.getString(R.string.txt_Karte_13); break;	
			case 13:	tmp=	res.getString(R.string.txt_Karte_14); break;	
			case 14:	tmp=	res.getString(R.string.txt_Karte_15); break;	
			case 15:	tmp=	res.getString(R.string.txt_Karte_16); break;	
			case 16:	tmp=	res.getString(R.string.txt_Karte_17); break;	
			case 17:	tmp=	res.getString(R.string.txt_Karte_18); break;	
			case 18:	tmp=	res.getString(R.string.txt_Karte_19); break;	
			case 19:	tmp=	res.getString(R.string.txt_Karte_20); break;	
			case 20:	tmp=	res.getString(R.string.txt_Karte_21); break;	
			case 21:	tmp=	res.getString(R.string.txt_Karte_22); break;	
			case 22:	tmp=	res.getString(R.string.txt_Karte_23); break;	
			case 23:	tmp=	res.getString(R.string.txt_Karte_24); break;	
			case 24:	tmp=	res.getString(R.string.txt_Karte_25); break;	
			case 25:	tmp=	res.getString(R.string.txt_Karte_26); break;	
			case 26:	tmp=	res.getString(R.string.txt_Karte_27); break;	
			case 27:	tmp=	res.getString(R.string.txt_Karte_28); break;	
			case 28:	tmp=	res.getString(R.string.txt_Karte_29); break;	
			case 29:	tmp=	res.getString(R.string.txt_Karte_30); break;	
			case 30:	tmp=	res.getString(R.string.txt_Karte_31); break;	
			case 31:	tmp=	res.getString(R.string.txt_Karte_32); break;	
			default: tmp="ERROR";

		}
		return tmp;
	}

	/**
	 * Returns a new object on each call; an Eigenschaftnumber outside 0 to 3 matches no case, and
	 * the object comes back as its no-argument constructor left it. The card index is not checked
	 * here, so one outside 0 to 31 throws ArrayIndexOutOfBoundsException inside the chosen getter.
	 */
	public CSpielkarteneigenschaft GetEigenschaft(int Eigenschaftnumber,int Kartetmp) 
	{
		CSpielkarteneigenschaft tmp = new  CSpielkarteneigenschaft();
		switch (Eigenschaftnumber)
		{
			case 0: GetEinwohner(Kartetmp,tmp);break;
			case 1: GetDichte(Kartetmp,tmp);break;
			case 2: GetFlaeche(Kartetmp,tmp);break;
			case 3: GetGruendung(Kartetmp,tmp);break;
		}
		
		return tmp;
	}

	/**
	 * Column indices into the rows of LevelArray, and also the Eigenschaftnumber values
	 * GetEigenschaft accepts; MAXEIGENSCHAFT is the count of these attributes.
	 */
	static public final int EINWOHNER=0;
	static public final int DICHTE=1;
	static public final int FLAECHE=2;
	static public final int GRUENDUNG=3;
	static public final int MAXEIGENSCHAFT=4;

	// Kartennummer als Gruppe (Kartetmp/4 + 1) plus Buchstabe a-d
	public String GetKartenNumberAsString (int Kartetmp)
	{
		String tmp="";
		// Example: card 5 gives group 5/4+1 = 2 and remainder 1, so "2b"; card 31 gives "8d". For
		// a negative index the remainder is negative, no case matches and the empty string is
		// returned.
		int nWert=(Kartetmp/4)+1;

		switch (Kartetmp % 4)
		{
			case 0: tmp="" + Integer.toString(nWert) + "a"; break;
			case 1: tmp="" + Integer.toString(nWert) + "b"; break;
			case 2: tmp="" + Integer.toString(nWert) + "c"; break;
			case 3: tmp="" + Integer.toString(nWert) + "d"; break;
		}

		return tmp;

	}

	// Einwohner, Dichte, Flaeche (in 1/100 km²), Gruendung, Wappen
	int[][] LevelArray = {
			{10425,404,2581,1884,1},	//Bannewitz (1)
			{38757,956,4053,1921,2},	//Freital (2)
			{3912,84,4677,1467,3},		//Bad Schandau (3)
			{14471,139,10413,1170,4},	//Dippoldiswalde (4)

			{20899,396,5274,981,5},		//Döbeln (5)
			{15432,290,5315,1319,6},	//Kamenz (6)
			{2699,571,473,1367,7},		//Mylau (7)
			{2278,57,3998,1527,8},		//Oberwiesental (8)

			{37668,710,5302,1233,9},	//Pirna (9)
			
			{27098,877,3090,1332,10},	//Meißen (10)
			{23355,454,5149,1479,11},	//Glauchau (11)
			{40083,834,4805,1162,12},	//Freiberg (12)

			{3749,190,1972,1324,13},	//Bad Elster (13)
			{3688,240,1535,1249,14},	//Bad Muskau (14)
			{19622,321,6104,1414,15},	//Crimmitschau (15)
			{16521,240,6879,961,16},	//Wurzen (16)

			{15208,830,1833,1898,17},	//Hohenstein-Ernstthal (17)
			{33279,1277,2606,1349,18},	//Radebeul (18)
			{8294,179,4637,1294,19},		//Moritzburg (19)
			{28819,132,21770,1218,20},	//Grimma (20)

			{19300,349,5538,1282,21},	//Auerbach (21)
			{24385,486,5017,1950,22},	//Limbach-Oberfrohna (22)
			{64115,628,10211,1122,23},	//Plauen (23)
			{14432,618,2334,1471,24},	//Schneeberg (24)

			{35019,368,9506,1272,25},	//Hoyerswerda (25)
			{31760,540,5884,1623,26},	//Riesa (26)
			{19087,642,2973,1240,27},	//Reichenbach (27)
			{26206,393,6674,1238,28},	//Zittau (28)

			{11798,255,4626,1227,29},	//Bischofswerda (29)
			{23869,761,3136,1934,30},	//Markkleeberg (30)
			{39743,597,6662,1002,31},	//Bautzen (31)
			{54114,805,6722,1067,32}	//Görlitz (32)
	};

	/**
	 * Equals the number of rows in LevelArray; GetPleace_Eigenschaft compares against exactly this
	 * many cards.
	 */
	static public final int MAXKARTEN=32;
	static public final int TEXT=4;
	static public final int WAPPEN=4;
	static public final int NAME=7;
	static public final int NUMBER=8;
	static public final int INFOTEXT=9;

	/**
	 * LevelArray stores the coat-of-arms number starting at 1, so subtracting 1 gives a frame
	 * starting at 0, capped at 31: Görlitz's 32 becomes frame 31 and Bannewitz's 1 becomes 0.
	 */
	public int GetWappenFrame(int Karte)
	{

		int Wappen = LevelArray[Karte][WAPPEN] - 1;
		if (Wappen>31) 
			Wappen=31;

		return Wappen;
	}

	/**
	 * The rank is 1 plus the number of other cards that are strictly better: larger when bWinuptmp
	 * is true, smaller when it is false. Equal values do not push each other down, so tied cards
	 * share a rank and the following rank is skipped. Example: Plauen's population, 64115, is the
	 * largest and gets rank 1; Görlitz, 54114, is beaten only by Plauen and gets rank 2. Both
	 * indices must lie inside the table.
	 */
	public int GetPleace_Eigenschaft(int Kartetmp,int nEigenschaftmp,boolean bWinuptmp)
	{


		// The column index also selects which attribute every other row is compared on.
		int Wert =LevelArray[Kartetmp][nEigenschaftmp];
		int nPleace=1;

		// Covers all MAXKARTEN rows and skips the card itself, so the result ranges from 1 to 32.
		for (int nKarte=0;nKarte<MAXKARTEN;nKarte++)
		{
			if (nKarte != Kartetmp) 
			{
				if (bWinuptmp==true)
				{
					if ( (LevelArray[nKarte][nEigenschaftmp])>Wert)
						nPleace++;
				}
				else
				{
					if ( (LevelArray[nKarte][nEigenschaftmp])<Wert)
						nPleace++;
				}
				if ((LevelArray[nKarte][nEigenschaftmp])==Wert) //Gleichstand: keine Sonderbehandlung
				{
				}
			}
		}

		return nPleace;
	}


	/**
	 * A higher population ranks better (bWinUp true); the raw count becomes the display text and
	 * the unit is a single space. Fills and returns the object passed in, not a new one.
	 */
	public CSpielkarteneigenschaft GetEinwohner(int Karte,CSpielkarteneigenschaft tmp)
	{

		Resources res = theGameView.getResources();
		String Nametmp = res.getString(R.string.Eigenschaftname_1);
		boolean bWinUp=true;


		int nWert = LevelArray[Karte][EINWOHNER];
		int nPleace =GetPleace_Eigenschaft(Karte, EINWOHNER, bWinUp);
		String EinheitTexttmp=" ";
		String WertTexttmp=Integer.toString(nWert);;

	
		tmp.Set(EINWOHNER,
				  Nametmp,
				  nWert,
				  WertTexttmp,
				  EinheitTexttmp,
				  nPleace,
				  bWinUp);

		return tmp;
	}

	/**
	 * A lower density ranks better here: Oberwiesental, with 57 per km², the smallest value in the
	 * table, gets rank 1.
	 */
	public CSpielkarteneigenschaft GetDichte(int Karte,CSpielkarteneigenschaft tmp)
	{

		Resources res = theGameView.getResources();
		String Nametmp = res.getString(R.string.Eigenschaftname_2);
		boolean bWinUp=false;

		int nWert = LevelArray[Karte][DICHTE];	
		String WertTexttmp=Integer.toString(nWert);
		int nPleace =GetPleace_Eigenschaft(Karte, DICHTE, bWinUp);
		String EinheitTexttmp="je km²";

		tmp.Set(DICHTE,
					Nametmp,
					nWert,
					WertTexttmp,
					EinheitTexttmp,
					nPleace,
					bWinUp);

		return tmp;
	}

	/**
	 * The ranking uses the stored hundredths, so decimal places compare correctly; only the
	 * display text is split into whole and fractional parts.
	 */
	public CSpielkarteneigenschaft GetFlaeche(int Karte,CSpielkarteneigenschaft tmp)
	{


		Resources res = theGameView.getResources();
		String Nametmp = res.getString(R.string.Eigenschaftname_3);
		boolean bWinUp=true;

		int nWert = LevelArray[Karte][FLAECHE];	

		// Flaeche ist in 1/100 km² gespeichert
		int nFaktor=100;
		// Example: 2581 splits into 25 and 81, and 473 splits into 4 and 73.
		int nWertVorKomma = LevelArray[Karte][FLAECHE] /nFaktor;
		int nWertNachKomma = nWert - (nWertVorKomma * 100);

		int nPleace =GetPleace_Eigenschaft(Karte, FLAECHE, bWinUp);
		String EinheitTexttmp="km²";
		// The zero padding turns 4805, split into 48 and 5, into "48.05" instead of "48.5".
		String WertTexttmp=Integer.toString(nWertVorKomma ) + "." + (nWertNachKomma < 10 ? "0" : "") + Integer.toString(nWertNachKomma);



		tmp.Set(FLAECHE,
				Nametmp,
				nWert,
				WertTexttmp,
				EinheitTexttmp,
				nPleace,
				bWinUp);


		return tmp;
	}

	/**
	 * An earlier founding year ranks better: Wurzen, 961, gets rank 1 and Döbeln, 981, gets rank
	 * 2.
	 */
	public CSpielkarteneigenschaft GetGruendung(int Karte,CSpielkarteneigenschaft tmp)
	{
		Resources res = theGameView.getResources();
		String Nametmp = res.getString(R.string.Eigenschaftname_4);
		boolean bWinUp=false;

		int nWert = LevelArray[Karte][GRUENDUNG];	
		String WertTexttmp=Integer.toString(nWert);
		int nPleace =GetPleace_Eigenschaft(Karte, GRUENDUNG, bWinUp);
		String EinheitTexttmp=" ";


		tmp.Set(GRUENDUNG,
				Nametmp,
				nWert,
				WertTexttmp,
				EinheitTexttmp,
				nPleace,
				bWinUp);


		return tmp;
	}


	/**
	 * Allocates a new sprite from the first card drawable on every call, sized 460 by 260 pixels
	 * at scale 1.0.
	 */
	public Sprite2D GetBild(int Karte)
	{

		Sprite2D tmp	=new Sprite2D(theGameView ,R.drawable.karten_1);
		tmp.SetSpriteDimensioninPixel(460,260);
		tmp.SetScalefaktor(1.0f);

		return tmp;
	}


	/**
	 * Decodes a full bitmap for card n from drawable karten_(n+1); card 0 and any index outside 0
	 * to 31 use karten_1. RGB_565 stores two bytes per pixel instead of the four of ARGB_8888,
	 * which halves memory for these large images.
	 */
	public Sprite2D GetBildGross(int Karte)
	{


		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true; 			// Bitmap darf bei Speichermangel freigegeben werden
		options.inInputShareable = true; 	// Referenz auf die Eingabedaten behalten, um die Bitmap wiederherzustellen
		options.inPreferredConfig = Bitmap.Config.RGB_565;  // Force a bitmaptype

		int IDtmp=R.drawable.karten_1;
		switch (Karte)
		{

			case 1: IDtmp= R.drawable.karten_2;break;
			case 2: IDtmp= R.drawable.karten_3;break;
			case 3: IDtmp= R.drawable.karten_4;break;
			case 4: IDtmp= R.drawable.karten_5;break;
			case 5: IDtmp= R.drawable.karten_6;break;
			case 6: IDtmp= R.drawable.karten_7;break;
			case 7: IDtmp= R.drawable.karten_8;break;
			case 8: IDtmp= R.drawable.karten_9;break;
			case 9: IDtmp= R.drawable.karten_10;break;
			case 10: IDtmp= R.drawable.karten_11;break;
			case 11: IDtmp= R.drawable.karten_12;break;
			case 12: IDtmp= R.drawable.karten_13;break;
			case 13: IDtmp= R.drawable.karten_14;break;
			case 14: IDtmp= R.drawable.karten_15;break;
			case 15: IDtmp= R.drawable.karten_16;break;
			case 16: IDtmp= R.drawable.karten_17;break;
			case 17: IDtmp= R.drawable.karten_18;break;
			case 18: IDtmp= R.drawable.karten_19;break;
			case 19: IDtmp= R.drawable.karten_20;break;
			case 20: IDtmp= R.drawable.karten_21;break;
			case 21: IDtmp= R.drawable.karten_22;break;
			case 22: IDtmp= R.drawable.karten_23;break;
			case 23: IDtmp= R.drawable.karten_24;break;
			case 24: IDtmp= R.drawable.karten_25;break;
			case 25: IDtmp= R.drawable.karten_26;break;
			case 26: IDtmp= R.drawable.karten_27;break;
			case 27: IDtmp= R.drawable.karten_28;break;
			case 28: IDtmp= R.drawable.karten_29;break; 
			case 29: IDtmp= R.drawable.karten_30;break;
			case 30: IDtmp= R.drawable.karten_31;break;
			case 31: IDtmp= R.drawable.karten_32;break;
			
			default: IDtmp=R.drawable.karten_1;break;
		}

		// The decode and the Sprite2D constructor are both inside the try, so an OutOfMemoryError
		// from either leaves this null, and callers must check the result before drawing.
		Sprite2D SpritereturnValue=null;

		try{
		Bitmap tmp = BitmapFactory.decodeResource(theGameView.getResources(),IDtmp, options);
		SpritereturnValue	=new Sprite2D(theGameView ,tmp);
		}
		catch (OutOfMemoryError e) {
			// bei Speichermangel wird null zurueckgegeben
			}
		return SpritereturnValue;
	}


	/**
	 * Returns the one Gr_Land sprite for every card, so changes one caller makes to it are seen by
	 * all others.
	 */
	public Sprite2D GetLand(int Karte)
	{
		return Gr_Land;
	}


}
