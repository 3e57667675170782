/*
 * Renders one quartet card into an off-screen bitmap, then draws that bitmap scaled and placed
 * onto a target canvas, and maps touches onto the card's property rows. draw() hands in the
 * backbuffer bitmap and its canvas. drawKarte() repaints the backbuffer only while a redraw is
 * flagged, choosing the back side or one of three front variants by nDrawKarteStatus. The front is
 * built in layers: cleared buffer, card face, picture or map, property rows, labels, coat of arms
 * and border. Move(), Click() and OnUp() set the touched-row index and counter that
 * drawKarteEigenschaften() reads to highlight and shift a row, and all text shares one Paint whose
 * settings each helper overwrites.
 */
package qualedor.SachsenQuartett;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CSpielkarte 
{
	/**
	 * Values for nDrawKarteStatus, dispatched in drawKarte(): front with active properties, back
	 * side, front greyed with a waiting label, and front greyed with the card name.
	 */
	public static final int DRAW_VORDERGRUND=0;
	public static final int DRAW_HINDERGRUND=1;	
	public static final int DRAW_VORGRUNDWARTEN=2;
	public static final int DRAW_VORGRUNDWARTENZUG=3;
	
	/**
	 * Layout positions in backbuffer pixels, before fSkalierung scales the whole card at blit
	 * time.
	 */
	public static final int KARTENNAME_X=	35;
	public static final int KARTENNAME_Y=	365;	
	public static final int KARTENTEXT_X=	47;
	public static final int KARTENTEXT_Y=	415;	
	public static final int KARTEVORDER_X=	32;
	public static final int KARTEVORDER_Y=	30;
	public static final int BILD_X=			32;
	public static final int BILD_Y=			91;
	public static final int WAPPEN_X=		70;
	public static final int WAPPEN_Y=		100;
	public static final int KARTENNUMMER_X=	60;
	public static final int KARTENNUMMER_Y=	80;
	

	String KartenName, KartennumberAsString, Kartentext, FotoUrheber;
	Point 	MapPosPoint;

	private float fdensity;
		
	private GameView theGameView;
	private Sprite2D KarteVordergrund,KarteHintergrund, KarteRand, KarteEigenschaft;
	/**
	 * Property rows, each placed by its own Get_Number() rather than by its list position.
	 */
	private List<CSpielkarteneigenschaft> EigenschaftList = new ArrayList<CSpielkarteneigenschaft>();
	
	// The Sprites for picture data
	private Sprite2D 	Gr_KarteBild, Gr_KarteWappen;
	private Sprite2D 	Gr_KarteBildGross = null;
	private Sprite2D 	Gr_KarteBildLandKarte = null;
	private Sprite2D	Gr_KarteBilddarstelllung = null;
	
	int nWappenFrame;
	
	
	int KarteBildAniFrame;
	long KarteBildAnistartTime;
	/**
	 * Only reset in Init and not read in the shown drawing code.
	 */
	double KarteBildAniAlpha=0.0;
	
	// Status Parameter
	int nDrawKarteStatus=DRAW_VORDERGRUND; 
	/**
	 * Nonzero forces drawKarte() to repaint. Only SetReDraw with an unchanged value sets it back
	 * to 0.
	 */
	int bReDrawKarteCount=0; 
	boolean bReDrawKarte, bDrawKarteVordergrund=true;	
	double fSkalierung;
	
	
	double KarteLevelInProzent;
	
	int KartenNumber;
	
	// Touch Status
	int nTouchEigenschaftnumber=-1, nTouchEigenschaftCount=0, nTouchEigenschaftnumberSave=-1;
	long Touchtimer=0;
	/**
	 * Only their x parts are read or cleared here. TouchOffset.x shifts the touched row left while
	 * drawing.
	 */
	Point TouchStart = new Point(0,0), TouchAktuell = new Point(0,0), TouchOffset = new Point(0,0);
	
	Point KartePos;
	
	boolean bEigenschaftAktiv;

	Bitmap Backbufferkarte;
	Canvas BackbufferkarteCanvas;
	
	Typeface Font_Eigenschaft;
	/**
	 * Shared by every text helper. Each one resets color, size, alignment and bold before drawing,
	 * so call order does not leak settings that matter.
	 */
	Paint paint_Eigenschaft;
	/**
	 * Used only for the final blit, so its alpha fades the whole card at once.
	 */
	Paint paint_Offset;
	
	// Shows the Map instead of the picture
	boolean bKarteLandkarte;
	
	public CSpielkarte(GameView theGameViewtmp)
	{
		theGameView=theGameViewtmp;
		
		// The constructor needs a GameView with resources, because Init() immediately builds every
		// sprite from drawables.
		fdensity =theGameView.getResources().getDisplayMetrics().density;
		
		Init();
		
	}
	
	/**
	 * Loads the fixed sprites and resets layout and animation state. The face is 462x750 and is
	 * drawn at (32,30), inside the 534x826 back and border that sit at (0,0).
	 */
	public void Init()
	{
		KarteVordergrund = new Sprite2D(theGameView, R.drawable.karte_vorne);
		KarteVordergrund.SetSpriteDimensioninPixel(462f,750f);
		
		KarteHintergrund = new Sprite2D(theGameView, R.drawable.karte_hinten);
		KarteHintergrund.SetSpriteDimensioninPixel(534,826);

		KarteRand = new Sprite2D(theGameView,R.drawable.karte_rand);
		KarteRand.SetSpriteDimensioninPixel(534,826);
		
		KarteEigenschaft = new Sprite2D(theGameView, R.drawable.karte_eigenschaft);
		KarteEigenschaft.SetSpriteDimensioninPixel(432,56);
		
		Gr_KarteBildLandKarte = new Sprite2D(theGameView,R.drawable.landkarte);
		Gr_KarteBildLandKarte.SetSpriteDimensioninPixel(460,260);
		
		Font_Eigenschaft= Typeface.create("Arial",Typeface.NORMAL);
		paint_Eigenschaft= new Paint();
		paint_Eigenschaft.setColor(Color.WHITE);
		paint_Eigenschaft.setTypeface(Font_Eigenschaft);
		
		paint_Eigenschaft.setTextSize(32);
		paint_Eigenschaft.setTextAlign(Align.LEFT);
		// set anti alias for prettier text
		paint_Eigenschaft.setAntiAlias(true);
		
		paint_Offset= new Paint();
		
		KartePos = new Point(0,0);
		bReDrawKarte=true;
		fSkalierung=1;
		KarteBildAnistartTime=System.currentTimeMillis();
		bKarteLandkarte=false;
		
		KarteBildAniFrame=0;
		KarteBildAniAlpha=0.0;
		// With no map position set, map mode must not be enabled, because drawStadtMapPos() reads
		// this point directly.
		MapPosPoint=null;
	}
	
	public void SetBackbufferkarteBitmap(Bitmap tmp){Backbufferkarte = tmp;}
	public void SetBackbufferkarteCanvas(Canvas tmp){BackbufferkarteCanvas = tmp; }
	
	/**
	 * Appends to the same list as SetEigenschaft, so both add a property row.
	 */
	public void SetKarteVordergrund(CSpielkarteneigenschaft tmp)
	{
		EigenschaftList.add(tmp);
	}
	
	public void SetEigenschaft(CSpielkarteneigenschaft tmp)
	{
		EigenschaftList.add(tmp);
	}
	
	public void SetKarteLevelInProzent(double tmp){KarteLevelInProzent=tmp;}
	
	public void SetbKarteLandkarte(boolean tmp){bKarteLandkarte = tmp;}
	
	/**
	 * Only a null argument recycles the current sprite. Passing a new sprite just replaces the
	 * reference. The picture must be set before drawing the front or clicking, since both use it
	 * unchecked.
	 */
	public void SetGrafik_Bild(Sprite2D tmp)
	{
		if (tmp==null && Gr_KarteBild!=null)
		{
			Gr_KarteBild.RecycleSprite();
		}	
		Gr_KarteBild= tmp;
	}
	
	public void SetGrafik_BildGross(Sprite2D tmp)
	{
		if (tmp==null && Gr_KarteBildGross!=null)
		{
			Gr_KarteBildGross.RecycleSprite();
		}	
		Gr_KarteBildGross= tmp;
	}
	/**
	 * The frame selects which coat of arms in the sprite is shown. It must be set before a non-map
	 * front is drawn.
	 */
	public void SetGrafik_Wappen(Sprite2D tmp, int LandFrametmp)
	{
		Gr_KarteWappen= tmp;
		nWappenFrame=LandFrametmp;
	}
	
	public void SetMapPosition(Point tmp){MapPosPoint=tmp;}
	
	/**
	 * Alpha 0-255 of the blit paint: 255 is opaque, 0 makes the card invisible.
	 */
	public void SetAlpha(int tmp)
	{
		paint_Offset.setAlpha(tmp);
	}
	
	/**
	 * Arms a repaint on a change of the flag. Setting the same value again clears the pending
	 * count, which stops further repaints while the flag is false.
	 */
	public void SetReDraw(boolean tmp)
	{
		if (bReDrawKarte!=tmp) bReDrawKarteCount=1;
		else bReDrawKarteCount=0;
		bReDrawKarte=tmp;
	};
	
	/**
	 * A status change alone schedules one repaint even when bReDrawKarte is false.
	 */
	public void SetDraw(int tmp){
		if (nDrawKarteStatus!=tmp) bReDrawKarteCount=1;
		nDrawKarteStatus=tmp;}
	
	public void SetPos(int x, int y)
	{
		KartePos.x=x;
		KartePos.y=y;
	}
	
	public Point GetPos()
	{
		return KartePos;
	}

	public void SetSkalierung(double stmp)
	{
		fSkalierung=stmp;
	}
	/**
	 * Percent form: 75 becomes 0.75. Dividing by 100.0 avoids integer truncation to 0.
	 */
	public void SetSkalierung(int stmp)
	{
		fSkalierung=stmp/100.0;
	}
	
	public void SetKartenName(String stmp){KartenName=stmp;}
	public void SetKartenText(String stmp){Kartentext=stmp;}
	public void SetFotoUrheber(String stmp){FotoUrheber=stmp;}
	public void SetKartenNumberAsString(int tmp, String stmp){ KartennumberAsString =stmp;KartenNumber=tmp;}
	
	public int GetKartenNumber(){return KartenNumber;}
	
	public int GetTouchEigenschaftCount(){return nTouchEigenschaftCount;}
	
	public void SetTouchEigenschaftCount(int tmp){nTouchEigenschaftCount=tmp;}
	
	public void drawKarte()
	{
		// The count is set here but never lowered here, so repainting continues on every draw
		// until SetReDraw clears it.
		if (bReDrawKarte==true)
		{
			bReDrawKarteCount=1;		
		}
		
		if (bReDrawKarteCount>0)
		{
			switch(nDrawKarteStatus)
			{
				// Only the plain front status sets bEigenschaftAktiv true. The two waiting
				// variants draw the same rows in grey.
				case DRAW_VORDERGRUND:bEigenschaftAktiv=true;  drawKarteVordergrund(true, true); break;	
				case DRAW_HINDERGRUND: drawKarteHintergrund(); break;
				case DRAW_VORGRUNDWARTEN:bEigenschaftAktiv=false; drawKarteVordergrund(false, true); break;
				case DRAW_VORGRUNDWARTENZUG:bEigenschaftAktiv=false; drawKarteVordergrund(true, true);  break;
				
			}	
		}
	}
	/**
	 * Status change and repaint in one step. The change itself flags the repaint through SetDraw.
	 */
	private void drawKarte(int nDrawKarteStatustmp)
	{
		SetDraw(nDrawKarteStatustmp);
		drawKarte();	
	}
	/**
	 * Wipes the backbuffer to transparent with a CLEAR xfermode, then draws only the back sprite.
	 * The 539x849 clear covers the 534x826 back.
	 */
	private void drawKarteHintergrund()
	{
		Paint transPainter = new Paint();
        transPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); 
       
        BackbufferkarteCanvas.drawRect(0, 0, 539, 849, transPainter); 
        
		KarteHintergrund.SetXY(0,0);
		KarteHintergrund.SetFrame(0);
		KarteHintergrund.draw(BackbufferkarteCanvas);
	}
	
	/**
	 * Draws the rows from the list's end to its start. Each row sits at y = 520 +
	 * Number*(height+4); with a height of 56, row 2 lands at 520+2*60 = 640.
	 */
	private void drawKarteEigenschaften()
	{
		int x_tmp;
		int y_tmp;
		int y_EigenschaftStart=520;
		int high_Eigenschaft;
		
		int nFrame;
		int nAlpha;
		
		int nNumber;
		
		String Stringtmp;
		CSpielkarteneigenschaft tmp;
		
		ListIterator<CSpielkarteneigenschaft> it = EigenschaftList.listIterator(EigenschaftList.size()); 
		
		while(it.hasPrevious())
		{
			
			tmp = it.previous();
			
			nNumber = tmp.Get_Number();
			x_tmp=47;
			high_Eigenschaft= KarteEigenschaft.Get_RealHeight()+4;
			y_tmp=y_EigenschaftStart + nNumber*high_Eigenschaft;
			
			// Untouched row: the plain frame Number % 4 cycles through four row styles, at full
			// alpha and normal weight.
			if (nTouchEigenschaftnumber != nNumber)
			{
			nAlpha=255;
			
			KarteEigenschaft.SetAlpha(nAlpha);
			KarteEigenschaft.SetFrame(nNumber % 4);
			KarteEigenschaft.SetXY(x_tmp,y_tmp);
			
			KarteEigenschaft.draw(BackbufferkarteCanvas);
		
			// Text
			paint_Eigenschaft.setFakeBoldText(false);
			if (bEigenschaftAktiv==true)paint_Eigenschaft.setColor(Color.WHITE);
			else paint_Eigenschaft.setColor(Color.LTGRAY);
			
			paint_Eigenschaft.setTextSize(30);
			paint_Eigenschaft.setTextAlign(Align.LEFT);
			Stringtmp = tmp.Get_Name();
			// Baseline 12 px above the row's bottom edge. The name is left-aligned at x 59 and the
			// value right-aligned at x 467, so both stay inside the row.
			BackbufferkarteCanvas.drawText(Stringtmp, 59, KarteEigenschaft.Get_RealHeight()+y_tmp-12, paint_Eigenschaft);
			// Wert + Einheit
			
			if (bEigenschaftAktiv==true)paint_Eigenschaft.setColor(Color.BLACK);
			else paint_Eigenschaft.setColor(Color.DKGRAY);
			
			
			paint_Eigenschaft.setTextAlign(Align.RIGHT);
			
			Stringtmp = tmp.Get_WertText()+" " +tmp.Get_EinheitText();

			BackbufferkarteCanvas.drawText(Stringtmp, 467, KarteEigenschaft.Get_RealHeight()+y_tmp-12, paint_Eigenschaft);	
			}
			else
			{
				nAlpha=255;
			
				// The touch stage picks a block of four frames: row 5 with count 3 uses frame 1+12
				// = 13.
				nFrame = nNumber % 4+ nTouchEigenschaftCount * 4;
				

				KarteEigenschaft.SetFrame(nFrame);
				// The touched row and its text slide left by TouchOffset.x. OnUp resets that
				// offset to 0.
				KarteEigenschaft.SetXY(x_tmp - TouchOffset.n_Get_X(),y_tmp);
				KarteEigenschaft.draw(BackbufferkarteCanvas);
				
				if (bEigenschaftAktiv==true)paint_Eigenschaft.setColor(Color.WHITE);
				else paint_Eigenschaft.setColor(Color.LTGRAY);
				
				// Text
				paint_Eigenschaft.setFakeBoldText(true);
				paint_Eigenschaft.setAlpha(nAlpha);
				
				// Clicked rows (count 3) get the larger 32 px text; hovered rows keep 30 px.
				if (nTouchEigenschaftCount<2)paint_Eigenschaft.setTextSize(30);
				else paint_Eigenschaft.setTextSize(32);
				
				paint_Eigenschaft.setTextAlign(Align.LEFT);
				Stringtmp = tmp.Get_Name();
				BackbufferkarteCanvas.drawText(Stringtmp, 59-TouchOffset.n_Get_X(), KarteEigenschaft.Get_RealHeight()+y_tmp-12, paint_Eigenschaft);
				// Wert + Einheit
				
				if (bEigenschaftAktiv==true)paint_Eigenschaft.setColor(Color.BLACK);
				else paint_Eigenschaft.setColor(Color.DKGRAY);
			
				paint_Eigenschaft.setTextAlign(Align.RIGHT);
				
				Stringtmp = tmp.Get_WertText()+" " +tmp.Get_EinheitText();
				
				BackbufferkarteCanvas.drawText(Stringtmp, 467 - TouchOffset.n_Get_X(), KarteEigenschaft.Get_RealHeight()+y_tmp-12, paint_Eigenschaft);	
			
				
			}
		
			
		}
		
	}
	
	/**
	 * Draws a 9x10 red marker at the map position, offset into the picture area, with the card
	 * name centred below it. The attribution lines sit at the top-left of the picture. Every text
	 * is drawn black and then white 1 px lower right, giving a drop shadow.
	 */
	private void drawStadtMapPos()
	{
		
		Rect rect = new Rect(MapPosPoint.x + KARTEVORDER_X +1,  MapPosPoint.y+BILD_Y, MapPosPoint.x + KARTEVORDER_X +10, +MapPosPoint.y + BILD_Y +10);
		
		Paint paintStadt= new Paint();
		paintStadt.setStyle(Style.FILL);
		paintStadt.setAlpha(255);
		paintStadt.setColor(Color.RED);
		BackbufferkarteCanvas.drawRect(rect, paintStadt);

		paint_Eigenschaft.setAlpha(255);
		paint_Eigenschaft.setFakeBoldText(false);
		paint_Eigenschaft.setTextSize(20);
		paint_Eigenschaft.setTextAlign(Align.CENTER);
	
		// Kartenname
		paint_Eigenschaft.setColor(Color.BLACK);
		BackbufferkarteCanvas.drawText(KartenName, MapPosPoint.x + KARTEVORDER_X , MapPosPoint.y+BILD_Y +22, paint_Eigenschaft);
		
		paint_Eigenschaft.setColor(Color.WHITE);
		BackbufferkarteCanvas.drawText(KartenName, MapPosPoint.x + KARTEVORDER_X +1, MapPosPoint.y+BILD_Y +22+1, paint_Eigenschaft);
		
		// Foto und Datenherkunft
		String FotoUrhebertmp="Foto:"+FotoUrheber;
		paint_Eigenschaft.setTextSize(23);
		paint_Eigenschaft.setTextAlign(Align.LEFT);
		paint_Eigenschaft.setColor(Color.BLACK);
		BackbufferkarteCanvas.drawText(FotoUrhebertmp,  KARTEVORDER_X + 5, BILD_Y + 25, paint_Eigenschaft);
		paint_Eigenschaft.setColor(Color.WHITE);
		BackbufferkarteCanvas.drawText(FotoUrhebertmp,  KARTEVORDER_X + 6, BILD_Y + 26, paint_Eigenschaft);
		
		String Datentmp="Daten:Wikipedia";
		paint_Eigenschaft.setTextSize(23);
		paint_Eigenschaft.setTextAlign(Align.LEFT);
		paint_Eigenschaft.setColor(Color.BLACK);
		BackbufferkarteCanvas.drawText(Datentmp,  KARTEVORDER_X + 5, BILD_Y + 50, paint_Eigenschaft);
		paint_Eigenschaft.setColor(Color.WHITE);
		BackbufferkarteCanvas.drawText(Datentmp,  KARTEVORDER_X + 6, BILD_Y + 51, paint_Eigenschaft);
		
	}
	/**
	 * Repaints the whole front into the cleared backbuffer. The border is drawn last so that it
	 * overlaps the edges of everything beneath it.
	 */
	private void drawKarteVordergrund(boolean bEigenschaftenaktiv, boolean bBeschriftungaktiv)
	{
		// Clear the backbuffer
		Paint transPainter = new Paint();
        transPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); 
       
        BackbufferkarteCanvas.drawRect(0, 0, 539, 849, transPainter); 
       
		KarteVordergrund.SetXY(KARTEVORDER_X, KARTEVORDER_Y);
		KarteVordergrund.SetFrame(0);
		KarteVordergrund.draw(BackbufferkarteCanvas);//Vorderseite
		
		// Bild
		if (Gr_KarteBildGross != null) Gr_KarteBilddarstelllung= Gr_KarteBildGross;
		else Gr_KarteBilddarstelllung=Gr_KarteBild;
		
		// Runs even in map mode, so a picture sprite must exist then too.
		Gr_KarteBilddarstelllung.SetXY(BILD_X, BILD_Y);
		if (bKarteLandkarte==true)
		{
			// Land Karte anzeigen
			// position will be filled with small point with the name of the city in the text
			Gr_KarteBildLandKarte.SetXY(BILD_X, BILD_Y);
			Gr_KarteBildLandKarte.draw(BackbufferkarteCanvas);//Landkarte
			
			// Show the city position in map
				// Punkt
			drawStadtMapPos();
			
		}
		else
		{
			// draw the picture
			Gr_KarteBilddarstelllung.SetFrame(KarteBildAniFrame);
			Gr_KarteBilddarstelllung.draw(BackbufferkarteCanvas);//karte
		}
		
		// Both branches draw the property rows. The flag only decides between the name label and
		// the "Warten auf Player" label.
		if (bEigenschaftenaktiv)
		{
			// write the properties
			drawKarteEigenschaften();
			
			// card name to draw
			if (bBeschriftungaktiv==true)
			{
				drawKarteBeschriftungName();
				drawKarteBeschriftungNummer();
				drawKartenText();
			}
		}
		else
		{
			drawKarteEigenschaften();
			if (bBeschriftungaktiv==true)
			{
				drawKarteWartenPlayer();
				drawKarteBeschriftungNummer();
				drawKartenText();
			}
		}
		
		// draw the wappen
		if (bKarteLandkarte==false)
		{
			Gr_KarteWappen.SetXY(WAPPEN_X, WAPPEN_Y);
			Gr_KarteWappen.SetFrame(nWappenFrame);
			
			Gr_KarteWappen.draw(BackbufferkarteCanvas);
		}
		
		// Karte Rand
		KarteRand.SetXY(0,0);
		KarteRand.SetFrame(0);
		KarteRand.draw(BackbufferkarteCanvas);		
	}
	
	private void drawKarteBeschriftungNummer()
	{
	
		//Card Number
		paint_Eigenschaft.setColor(Color.WHITE);
		
		paint_Eigenschaft.setAlpha(255);
		paint_Eigenschaft.setFakeBoldText(false);
		paint_Eigenschaft.setTextSize(50);
		paint_Eigenschaft.setTextAlign(Align.LEFT);
		BackbufferkarteCanvas.drawText(KartennumberAsString, KARTENNUMMER_X, KARTENNUMMER_Y, paint_Eigenschaft);
	}
	
	/**
	 * Shows the card number and KarteLevelInProzent as a whole percent: 0.42 becomes "42%" at x
	 * 360 on y 80.
	 */
	private void drawKarteBeschriftungDebug()
	{
		// Level in percent
		
		paint_Eigenschaft.setTextSize(28);
		paint_Eigenschaft.setTextAlign(Align.LEFT);
		paint_Eigenschaft.setColor(Color.DKGRAY);
		
		
		String tmp;
		tmp= Integer.toString(KartenNumber);
		
		BackbufferkarteCanvas.drawText(tmp, 390-270, 80, paint_Eigenschaft);
		
		int nProzent;
		nProzent = (int)(KarteLevelInProzent *100);
		String tmp2;
		tmp2 = Integer.toString(nProzent)+"%";
		
		BackbufferkarteCanvas.drawText(tmp2, 390-30, 80, paint_Eigenschaft);
		
	}
	
	private void drawKarteBeschriftungName()
	{
		// draw name background
		Rect rect = new Rect(150,324,492,(int)(324+59.1));
		// setStyle(FILL) stays on the shared paint, which text drawing also uses.
		paint_Eigenschaft.setColor(0xFF185B18);
		paint_Eigenschaft.setStyle(Style.FILL);
		BackbufferkarteCanvas.drawRect(rect, paint_Eigenschaft);
		
		// write card name
		paint_Eigenschaft.setColor(Color.WHITE);
		
		paint_Eigenschaft.setAlpha(255);
		paint_Eigenschaft.setFakeBoldText(false);
		paint_Eigenschaft.setTextSize(32);
		paint_Eigenschaft.setTextAlign(Align.RIGHT);
		
		BackbufferkarteCanvas.drawText(KartenName, KARTENNAME_X + 445, KARTENNAME_Y, paint_Eigenschaft);
	}
	
	private void drawKartenText()
	{
		 paint_Eigenschaft.setColor(Color.WHITE);
			
			paint_Eigenschaft.setAlpha(255);
			paint_Eigenschaft.setFakeBoldText(false);
			paint_Eigenschaft.setTextSize(20);
			paint_Eigenschaft.setTextAlign(Align.LEFT);
		 
		 Rect drawSpace;
		 // Only the width (430) is used for wrapping. The 150 height does not limit how many lines
		 // are drawn.
		 drawSpace=new Rect(0,0,385+45,150);
		 
		 drawMultilineText(Kartentext, KARTENTEXT_X, KARTENTEXT_Y, paint_Eigenschaft, BackbufferkarteCanvas, 20, drawSpace); 
	}
	
	/**
	 * Draw multiline Text, wrapped at word boundaries to the width of drawSpace
	 */
	private void drawMultilineText(String str, int x, int y, Paint paint, 
	        Canvas canvas, int fontSize, Rect drawSpace)
	{
	    // Greedy word wrap: a word joins the current line while line+" "+word still measures
	    // within the width, otherwise the current line is drawn and the word starts the next one.
	    // Line spacing is 1.2 times the height of the whole string, e.g. 15 px gives 18 px steps.
	    int fontHeight, fontSpacing;
	    double lineSpacingMultiplier = 1.2;
	    String line;
	    int yoffset = 0;
	    // Splitting on single spaces means repeated spaces produce empty words, which add only a
	    // space each.
	    String[] lines = str.split(" ");
	    

	    float adjustSizeFactor =1.0f;
	    fontHeight = (int) (calculateHeightFromFontSize(str, fontSize) * adjustSizeFactor);
	    fontSpacing = (int) (fontHeight * lineSpacingMultiplier);

	    line = "";
	    for (int i = 0; i < lines.length; i++)
	    {
	        // Measured with a fresh default Paint at fontSize, not with the drawing paint's
	        // typeface, so the real width can differ slightly.
	        if (calculateWidthFromFontSize(line + " " + lines[i], fontSize) <= drawSpace.width())
	            line += lines[i] + " ";
	        else
	        {
	            // If the first word alone is too wide, an empty line is drawn before it and the
	            // text starts one line lower.
	            canvas.drawText(line, x, y + yoffset, paint);
	            yoffset += fontSpacing;
	            line = lines[i] + " ";
	        }
	    }
	    // The loop only draws a line when the next word overflows, so the last line is always
	    // drawn here.
	    canvas.drawText(line, x, y + yoffset, paint); //should draw the remaining text
	}
	
	private int calculateWidthFromFontSize(String testString, int currentSize)
	{
	    // getTextBounds gives the tight ink box of the string, not the advance width.
	    Rect bounds = new Rect(); 
	    Paint paint=new Paint();
	    paint.setTextSize(currentSize);
	    paint.getTextBounds(testString, 0, testString.length(), bounds);
	    return (int) Math.ceil(bounds.width());
	}
	
	private int calculateHeightFromFontSize(String testString, int currentSize)
	{
	    Rect bounds = new Rect(); 
	    Paint paint=new Paint();
	    paint.setTextSize(currentSize);
	    paint.getTextBounds(testString, 0, testString.length(), bounds);
	    return (int) Math.ceil(bounds.height());
	}
	
	/**
	 * Same green band as the name label, but with the fixed waiting text in place of the card
	 * name.
	 */
	private void drawKarteWartenPlayer()
	{
		// draw name background
		Rect rect = new Rect(150,324,492,(int)(324+59.1));
		paint_Eigenschaft.setColor(0xFF185B18);
		paint_Eigenschaft.setStyle(Style.FILL);
		BackbufferkarteCanvas.drawRect(rect, paint_Eigenschaft);
		
		// write waiting text
		paint_Eigenschaft.setColor(Color.WHITE);
		
		paint_Eigenschaft.setAlpha(255);
		paint_Eigenschaft.setFakeBoldText(false);
		paint_Eigenschaft.setTextSize(32);
		paint_Eigenschaft.setTextAlign(Align.RIGHT);
		
		BackbufferkarteCanvas.drawText("Warten auf Player", KARTENNAME_X + 445, KARTENNAME_Y, paint_Eigenschaft);
	}
	
	
	
	/**
	 * Indexes by list position, not by Get_Number(). Returns null when Number is past the end; a
	 * negative Number reaches List.get, which throws.
	 */
	public CSpielkarteneigenschaft GetSpielkarteneigenschaft(int Number)
	{
		CSpielkarteneigenschaft Spielkarteneigenschafttmp=null;
		
		if(EigenschaftList.size()>Number)
		{
			Spielkarteneigenschafttmp= EigenschaftList.get(Number);
		}
		return Spielkarteneigenschafttmp;
	}
	
	public int GetSpielkarteneigenschaftAnz()
	{
		return 	EigenschaftList.size();
	}
	
	
	/**
	 * Hover test in card coordinates: subtracting KartePos gives an unscaled offset, and
	 * TouchEventTestSkaliert receives fSkalierung to compare against the scaled rows. The
	 * highlight is cleared first, so a move off all rows leaves -1.
	 */
	public void Move(int x, int y)
	{
		x=x-KartePos.x;
		y=y-KartePos.y;
		Point ptmp;
		ptmp = new Point(x,y);
		
		
		int x_tmp;
		int y_tmp;
		int y_EigenschaftStart=520;
		
		int nNumber;
		
		CSpielkarteneigenschaft tmp;
		
		nTouchEigenschaftnumber=-1;
		
		ListIterator<CSpielkarteneigenschaft> it = EigenschaftList.listIterator(EigenschaftList.size()); 
		
		while(it.hasPrevious())
		{
			
			tmp = it.previous();
			
			nNumber = tmp.Get_Number();
			x_tmp=47;
			y_tmp=y_EigenschaftStart + (KarteEigenschaft.Get_RealHeight()+4)*nNumber;
			
			// Moves the shared row sprite to each candidate row, since hit tests use the sprite's
			// current position. drawKarteEigenschaften() sets it again before every draw.
			KarteEigenschaft.SetXY(x_tmp,y_tmp);
			
			if (KarteEigenschaft.TouchEventTestSkaliert(ptmp,fSkalierung)==true)
			{
				nTouchEigenschaftnumber=nNumber;
				
				// Promotes only from idle to hover. A clicked row (3) keeps its stage while the
				// finger moves.
				if (nTouchEigenschaftCount==0) nTouchEigenschaftCount=1;
				
				break;
			}
		}
	
		
	}
	
	public int Get_TouchEigenschaftnumber()
	{
		return nTouchEigenschaftnumber;
	}
	
	public void Set_TouchEigenschaftCount(int tmp)
	{
		nTouchEigenschaftCount=tmp;
	}
	
	public void Set_TouchEigenschaftnumber(int tmp)
	{
		nTouchEigenschaftnumber=tmp;
	}
	
	/**
	 * Drops all highlight and click state and schedules a repaint, so the next draw shows plain
	 * rows.
	 */
	public void ResetEigenschaften()
	{
		Set_TouchEigenschaftCount(0); 
		nTouchEigenschaftnumberSave=-1;
		
		nTouchEigenschaftnumber=-1;
		bReDrawKarteCount=1;
		
		
	}
	
	public void Click(int x, int y)
	{
		x=x-KartePos.x;
		y=y-KartePos.y;
		
		Point ptmp;
		ptmp = new Point(x,y);
		
		int x_tmp;
		int y_tmp;
		int y_EigenschaftStart=520;
		
		int nNumber;
		
		CSpielkarteneigenschaft tmp;
		
		// A tap on the picture steps its animation and wraps by frame count: with 3 frames, frame
		// 2 goes to 0.
		if (Gr_KarteBild.TouchEventTestSkaliert(ptmp,fSkalierung)==true)
		{
			KarteBildAnistartTime= System.currentTimeMillis();
			KarteBildAniFrame++;
			KarteBildAniFrame=KarteBildAniFrame % Gr_KarteBild.GetAnzFrames();
		}
		
		ListIterator<CSpielkarteneigenschaft> it = EigenschaftList.listIterator(EigenschaftList.size()); 
		
		while(it.hasPrevious())
		{
			
			tmp = it.previous();
			
			nNumber = tmp.Get_Number();
			x_tmp=47;
			y_tmp=y_EigenschaftStart + (KarteEigenschaft.Get_RealHeight()+4)*nNumber;
			
			KarteEigenschaft.SetXY(x_tmp,y_tmp);
			
			if (KarteEigenschaft.TouchEventTestSkaliert(ptmp,fSkalierung)==true)
			{
				// Every row hit ends with count 3: it is set before the repeat check, whose
				// branches then keep it at 3.
				nTouchEigenschaftCount=3;
				
				// check for double click
				if (nTouchEigenschaftnumberSave==nTouchEigenschaftnumber && Touchtimer+100000 >= System.currentTimeMillis())
				{
					if (nTouchEigenschaftCount < 2) nTouchEigenschaftCount=2;
					else nTouchEigenschaftCount=3;
					
					if (nTouchEigenschaftCount > 2) nTouchEigenschaftCount=3;
					
					Touchtimer= System.currentTimeMillis();
				}
				
				Touchtimer= System.currentTimeMillis();
				nTouchEigenschaftnumber=nNumber;
				// Remembers this row so the next Click can compare against it.
				nTouchEigenschaftnumberSave=nNumber;
				
				break;
			}
		}
		
	}
	
	public void OnUp(int x, int y)
	{
		TouchStart.Set_X(0);
		TouchOffset.Set_X(0);
		TouchAktuell.Set_X(0);
		// Hover highlights (count 1) end on release. Clicked rows (count 3) stay marked until
		// ResetEigenschaften or SetTouchEigenschaftCount.
		if (nTouchEigenschaftCount<2)
		{
			nTouchEigenschaftCount=0;
			nTouchEigenschaftnumber=-1;
		}
	}
	
	/**
	 * The backbuffer canvas must draw into the given bitmap. The card is repainted only if
	 * flagged, then copied scaled: a 540x850 buffer at fSkalierung 0.5 fills a 270x425 rectangle
	 * at KartePos.
	 */
	public void draw(Bitmap tmp, Canvas canvasKarte, Canvas canvas )
	{
		SetBackbufferkarteBitmap(tmp);
		SetBackbufferkarteCanvas(canvasKarte);
		drawKarte();
		
		int nSkalierung_X; 
		int nSkalierung_Y; 
		// The int casts truncate, so the copy can be up to one pixel smaller than the exact scaled
		// size.
		nSkalierung_X=(int)(Backbufferkarte.getWidth()*fSkalierung);
		nSkalierung_Y=(int)(Backbufferkarte.getHeight()*fSkalierung);
		
		Rect source =new Rect(0,0,Backbufferkarte.getWidth(),Backbufferkarte.getHeight());
		Rect destine = new Rect(KartePos.x,KartePos.y,KartePos.x+nSkalierung_X,KartePos.y+nSkalierung_Y);
		canvas.drawBitmap(Backbufferkarte, source, destine,paint_Offset);
	}
}
