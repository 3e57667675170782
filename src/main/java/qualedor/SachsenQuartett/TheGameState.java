/*
 * Runs one session of a two-deck card game: single play against the computer player, play over a
 * network link to another device, or a show mode for browsing cards. Each frame RunGame calls
 * StateMaschine, then GameLogic, then the draw methods, and it returns false once Gameover is set.
 * Three other paths also move the shared nState. The touch handlers do so, KartenDeckListener does
 * so when a deck finishes an animation, and KommunikationsThreadListener does so for messages from
 * the other device. SetNextStateWait marks a state as waiting with the STATE_WAIT bit, and a deck
 * callback clears that bit through ActivatedNextState. Netinfo collects flags about the other
 * side, and the choice states only go on once the opponent-started flag is present.
 */
package qualedor.SachsenQuartett;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class TheGameState {
private  GameView theGameView;
/**
 * Holds a CEnumStates value. After SetNextStateWait it also carries the STATE_WAIT bit, so a case
 * in StateMaschine matches it only if that case's label includes the same bit.
 */
int nState=CEnumStates.STATE_INIT;
private Sprite2D Gr_player_picon;
/**
 * Added to the icon frame in drawPunkte: frames 0 and 1 in single play, frames 2 and 3 in network
 * play.
 */
int Gr_player_piconOffset=0;

/**
 * Both flags are set when a comparison starts. The player flag is cleared when this side sets up
 * the next round, and the opponent flag is cleared when the other side reports
 * STATE_KARTE_SIELWAR_OK.
 */
boolean bRundelaueftPlayer=false;
boolean bRundelaueftGegner=false;
/**
 * Toggled by a touch in the top strip or by the back key; while it is true, drawButtons paints the
 * exit overlay and touches are tested against both buttons.
 */
boolean b_btn_ExitShow=false;

	CButton btn_ExitOK;
	CButton btn_ExitNO;
	/**
	 * Paths that slide the exit buttons into place over 1000 ms; Start is called on both each time
	 * the dialog opens.
	 */
	CLinearVectorCPointArray btn_ExitOK_array;
	CLinearVectorCPointArray btn_ExitNO_array;

Paint paint_Text;
Paint paint_Zeit;
Paint paint_Punkte;
Typeface Font_Eigenschaft,Font_Eigenschaft2,Font_Eigenschaft3;
/**
 * Stays false until the deck reports the end of the shuffle animation, so the card counts are not
 * shown before the cards are dealt.
 */
boolean bdrawPunkte=false;

//Die Karten
public CSpielkartendeck DeckSpieler; 
public CSpielkartendeck DeckGegenSpieler;
public CComputerspieler Computer;
public SocketServerThread Server;
public SocketClientThread Client;
public KartenSpielkommunikationsThread KommunikationsThread;


public DebugHelp DebugHelpAusgabe;
/**
 * A four-entry history of state labels written by SetDebugString; debugString holds the newest
 * entry and debugString3 the oldest.
 */
String debugString=" ";
String debugString1=" ";
String debugString2=" ";
String debugString3=" ";

/**
 * Scratch reference used to mark a chosen property on whichever current card is being prepared for
 * display.
 */
CSpielkarte Kartetmp;

//Level und Karten
CLeveldaten LevelDaten;
/**
 * Shuffle seed from myRandom(10, 30), so it lies in 10..29; in network play it is sent to the
 * other device so both shuffle the same way.
 */
int randSpielRandom;

////////////////////////////
Point TouchPointStart=new Point();
Point TouchPointEnd=new Point();
Point TouchPointGeste=new Point();
long TouchTime;
/**
 * Deadline for the current turn, in milliseconds from System.currentTimeMillis; GameLogic and
 * drawZeit count down against it.
 */
long PlayTime;
/////////////////////



boolean Gameover;
/**
 * Index of the property compared this round. The Save field buffers an opponent choice that
 * arrives while this side is not in WARTEN_GEGNER, and -1 means nothing is buffered.
 */
int nKartenEigenschfttest; 
int nKartenEigenschfttestSave=-1;

//Netzspiel
public static final  int NETINFO_ICHWARTE=0x00;
public static final  int NETINFO_ESWIRDGESPIELT=0x01;
public static final  int NETINFO_GEGNERHATVERSTANDEN=0x02;
public static final  int NETINFO_GEGNERFERTIGFUERNACHSTERUNDE=0x04;
public static final  int NETINFO_GEGNERSTARTET=0x08;
int Netinfo=NETINFO_ICHWARTE;
/**
 * Time of the last SetNetinfo call; STATE_KARTEN_MISCHEN_WARTEN measures its 10 s resend interval
 * from it.
 */
long Timer_Netinfo;




/**
 * VergleichKarten writes nArbeit1tmp (1 or 0), and the comparison draw passes it to the player
 * deck.
 */
int nArbeit1tmp,nArbeit2tmp,nArbeit3tmp;

/**
 * Init must run before InitLevel, because ResetLevel later hands a deck to the Computer that Init
 * creates. The two SetNextState calls leave nState at WARTEN_PLAYER, and each state change is
 * logged.
 */
public TheGameState(GameView theGameViewtmp) {
	theGameView=theGameViewtmp;
	Init();
	InitLevel();	
	SetNextState(CEnumStates.STATE_KARTEN_MISCHEN);
	SetNextState(CEnumStates.WARTEN_PLAYER);	
	DeckSpieler.Setdraw(CSpielkartendeck.KARTE);
}
	
/**
 * Builds the objects that live for the whole session: both empty decks, the turn icon sprite,
 * three text paints and the two exit buttons with their slide-in paths. ResetLevel fills the decks
 * afterwards.
 */
public void InitLevel(){
	Gameover=false;
	DeckSpieler    =new CSpielkartendeck(this,theGameView);
	DeckGegenSpieler=new CSpielkartendeck(this,theGameView);
				
	Gr_player_picon=new Sprite2D(theGameView,R.drawable.player_picon);
	// The icon is a 220 by 30 pixel strip at (155, 50), and drawPunkte picks its frame by whose
	// turn it is.
	Gr_player_picon.SetSpriteDimensioninPixel(220.0f, 30.0f);
	Gr_player_picon.SetXY(155, 50);

	Font_Eigenschaft=Typeface.create("Arial",Typeface.NORMAL);
	    paint_Text=new Paint();
	    paint_Text.setColor(Color.BLACK);
	    paint_Text.setTypeface(Font_Eigenschaft);
	    paint_Text.setTextSize(30.0f);
	    paint_Text.setTextAlign(Paint.Align.LEFT);
	    paint_Text.setAntiAlias(true);
	    
	    
	    
	    Font_Eigenschaft2=Typeface.create("Arial Black",Typeface.NORMAL);    
	    paint_Zeit=new Paint();
	    paint_Zeit.setColor(Color.BLACK);
	    paint_Zeit.setTypeface(Font_Eigenschaft);
	    paint_Zeit.setTextSize(30.0f);
	    paint_Zeit.setTextAlign(Paint.Align.LEFT);
	    paint_Zeit.setAntiAlias(true);

	    Font_Eigenschaft3=Typeface.create("Arial",Typeface.NORMAL);    
	    paint_Punkte=new Paint();
	    paint_Punkte.setColor(Color.BLACK);
	    paint_Punkte.setTypeface(Font_Eigenschaft);
	    paint_Punkte.setTextSize(30.0f);
	    paint_Punkte.setTextAlign(Paint.Align.LEFT);
	    paint_Punkte.setAntiAlias(true);
	    
	    
	    // SetPos places the button at (62, 500), and the attached point array then moves it from x
	    // -500 to x 62 at y 355. The NO button instead comes from x 500 to x 62 at y 440.
	    btn_ExitOK=new CButton(theGameView);
	    btn_ExitOK.SetText("OK");
	    btn_ExitOK.SetGrafik(R.drawable.button_menue);
	    btn_ExitOK.SetPos(62, 500);
	    btn_ExitOK_array=new CLinearVectorCPointArray();
	    btn_ExitOK_array.SetTime(1000L);
	    btn_ExitOK_array.SetStartbreich(-500, 355);
	    btn_ExitOK_array.SetEndbreich(62, 355);
	    btn_ExitOK.SetPointArray(btn_ExitOK_array);
	    
	    btn_ExitNO=new CButton(theGameView);
	    btn_ExitNO.SetText("NO");
	    btn_ExitNO.SetGrafik(R.drawable.button_menue);
	    btn_ExitNO.SetPos(62, 500);
	    btn_ExitNO_array=new CLinearVectorCPointArray();
	    btn_ExitNO_array.SetTime(1000L);
	    btn_ExitNO_array.SetStartbreich(500, 440);
	    btn_ExitNO_array.SetEndbreich(62, 440);
	    btn_ExitNO.SetPointArray(btn_ExitNO_array);
}


/**
 * Rebuilds both decks from fresh CLeveldaten and then picks the starting state for the current
 * play mode. It relies on the decks from InitLevel and the Computer from Init.
 */
public void ResetLevel(){
	Gameover=false;
	
	b_btn_ExitShow=false;
	
	int nKarten,nKarten2;
	int nEigenschaft;
	bdrawPunkte=false;
	
	
	// Empties every slot, 0 to MAXKARTEN-1, in both decks before the new cards are added.
	for(nKarten2=0;nKarten2<CLeveldaten.MAXKARTEN;nKarten2++){
		DeckSpieler.LöscheKarte(nKarten2);
		DeckGegenSpieler.LöscheKarte(nKarten2);		
	}
	
	
	//Level Update Start
	LevelDaten=new CLeveldaten(theGameView);
	// Builds one card per level entry, copying MAXEIGENSCHAFT properties in index order plus text,
	// name, number, images, map position and photo credit.
	for(nKarten=0;nKarten<CLeveldaten.MAXKARTEN;nKarten++){
		CSpielkarte Karte=new CSpielkarte(theGameView);

		//Update Eigenschaften
		for(nEigenschaft=0;nEigenschaft<CLeveldaten.MAXEIGENSCHAFT;nEigenschaft++){
			CSpielkarteneigenschaft Eigenschafttmp=LevelDaten.GetEigenschaft(nEigenschaft, nKarten);
			Karte.SetEigenschaft(Eigenschafttmp);
		}
		
		//Update KartenBeschreibung
		Karte.SetKartenText(LevelDaten.GetKartenText(nKarten));
		Karte.SetKartenName(LevelDaten.GetKartenName(nKarten));
		Karte.SetKartenNumberAsString(nKarten,LevelDaten.GetKartenNumberAsString(nKarten));
	
		//Update Grafiken
		Karte.SetGrafik_Wappen(LevelDaten.GetLand(nKarten),LevelDaten.GetWappenFrame(nKarten));
		Karte.SetGrafik_Bild(LevelDaten.GetBild(nKarten));
			
	
		//Update Mapposition
		Karte.SetMapPosition(LevelDaten.GetStadtMapPos(nKarten) );

		//Update fotoUrheber
		Karte.SetFotoUrheber(LevelDaten.GetUrheberName(nKarten));
		
		
		//Update Karten Deck
		DeckSpieler.SetKarte(Karte);
		// The same CSpielkarte object is handed to both decks, so the two decks start with
		// identical card sets.
		DeckGegenSpieler.SetKarte(Karte);
	}
	// Only the player deck runs RechneKartenLevelAus, but both decks get the level data.
	DeckSpieler.RechneKartenLevelAus();	
	DeckSpieler.SetLevelDaten(LevelDaten);
	DeckGegenSpieler.SetLevelDaten(LevelDaten);
	Computer.SetKartenDeck(DeckGegenSpieler);
	//Level Update Ende
	
	//KartenSpiel initialisieren
	randSpielRandom=myRandom(10, 30);
	// In network play the server starts the shuffle handshake and the client waits for the seed in
	// WARTEN. The play mode is then set to network, so the checks below see that value.
	if(CEnumStates.GetNetwerkplay()){
		Gr_player_piconOffset=2;
		CEnumStates.GetHtmlClient().SetListener(KommunikationsThread);
		CEnumStates.GetHtmlClient().SetPlayerID();
		CEnumStates.GetHtmlClient().SetGegenerID();
		CEnumStates.SetPlaymode(CEnumStates.PLAYMODE_NETZWERK);
		if(CEnumStates.GetNetwerkplayServer()==true){
			//Zeug fuer den Server
			SetNextState(CEnumStates.STATE_KARTEN_MISCHEN);
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE_HINTEN);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
			Computer.SetKartenDeck(DeckGegenSpieler);
		}
		else{
			//Zeug fuer den Client
			SetNextState(CEnumStates.WARTEN);
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE_HINTEN);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
			Computer.SetKartenDeck(DeckGegenSpieler);
		}
	}
	// In single play both decks are shuffled with the same seed and split into complementary
	// halves, slots 0-15 for the player and 16-31 for the computer. The shuffle animation state
	// then leads to WARTEN_PLAYER.
	if(CEnumStates.GetPlaymode()==CEnumStates.PLAYMODE_SINGLE){
		Gr_player_piconOffset=0;
		SetNextState(CEnumStates.STATE_KARTEN_MISCHEN_ANI);
		DeckSpieler.KartenMischen(randSpielRandom);
		DeckGegenSpieler.KartenMischen(randSpielRandom);
		DeckSpieler.KartenAufteilen(0,15);
		DeckGegenSpieler.KartenAufteilen(16, 31);
		DeckSpieler.SetBigGrafikNextKarte();
		DeckGegenSpieler.SetBigGrafikNextKarte();
		DeckSpieler.Setdraw(CSpielkartendeck.KARTE_HINTEN);
		DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
		Computer.SetKartenDeck(DeckGegenSpieler);
	}
	// Show mode draws the player's cards face up and hides the opponent deck;
	// RunGameTouchEventPlaymodeShow then moves through the cards by swiping.
	if(CEnumStates.GetPlaymode()==CEnumStates.PLAYMODE_SHOW){
		SetNextState(CEnumStates.STATE_KARTEN_SHOW);
		DeckSpieler.Setdraw(CSpielkartendeck.KARTE_VORNE);
		DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
		CEnumStates.SetPlaymode(CEnumStates.PLAYMODE_SHOW);
		DeckSpieler.SetBigGrafikNextKarte();
		DeckGegenSpieler.SetBigGrafikNextKarte();
	}
	
	
	
	
	// Pre-setting the opponent-started flag lets the first choice in STATE_KARTE_PLAYER_WAHL go on
	// without waiting for a message.
	SetNetinfo(NETINFO_GEGNERSTARTET);
	PlayTime=System.currentTimeMillis();
	// The first turn gets 90 s; SwitchState keeps this deadline when WARTEN_PLAYER is entered
	// straight from the shuffle animation.
	PlayTime=PlayTime+90000;//90Sekunden Spielzeit am anfang
	
	DebugHelp.SetDebuginfo(0, 0x00);
	DebugHelp.SetDebuginfo(1, 0x0);
	DebugHelp.SetDebuginfo(2, 0x00);
	
}

/**
 * Starts the communication thread and links it both ways with the computer player. The thread gets
 * this object and Computer, and Computer gets the thread as its listener.
 */
public void Init(){
	DebugHelpAusgabe=new DebugHelp();
	Computer=new CComputerspieler();
	KommunikationsThread=new KartenSpielkommunikationsThread(this,Computer);
	KommunikationsThread.start();
	Computer.SetKommunikationListener(KommunikationsThread);
}


/**
 * Only sets bits and never clears them. For example, starting from 0, SetNetinfo(0x02) then
 * SetNetinfo(0x08) leaves 0x0A. Each call also restarts Timer_Netinfo.
 */
public void SetNetinfo(int tmp){
	Netinfo=Netinfo|tmp;
	Timer_Netinfo=System.currentTimeMillis();	
}

/**
 * Math.random lies in [0,1), so the result runs from low to high-1. For example, (10, 30) gives 10
 * + r*20 truncated, which is 10..29.
 */
public static int myRandom(int low,int high){
	return (int)(low + (Math.random() * (high-low)));
	
}

/**
 * Touch handling for show mode. A press in the top strip (y below 90) toggles the exit dialog, and
 * a press between y 90 and 350 opens the enlarged map. A mostly horizontal swipe starts the
 * next-card or previous-card animation. A press at exactly y 90 falls in neither band.
 */
public void RunGameTouchEventPlaymodeShow(MotionEvent event,float xd,float yd){
	boolean bCheckrichtung=false;
	
	CSpielkarte Karte=DeckSpieler.GetKarte();
	
	
	
	
	if(event.getAction()==MotionEvent.ACTION_DOWN) {	  
		TouchPointStart.x=(int) (event.getX()/xd);
		TouchPointStart.y=(int) (event.getY()/yd);
		TouchTime=System.currentTimeMillis();
		
		// The exit buttons are tested before the top strip toggle; they sit at y 355 and 440, so a
		// button press never also lands in the strip.
		if(b_btn_ExitShow==true){
			if(btn_ExitOK.TouchEventTest(TouchPointStart))Gameover=true;
			if(btn_ExitNO.TouchEventTest(TouchPointStart))b_btn_ExitShow=false;
		}
		
		
		if(TouchPointStart.y<90){
			if(b_btn_ExitShow==false){
				b_btn_ExitShow=true;
				btn_ExitOK_array.Start();
				btn_ExitNO_array.Start();	
			}
			else {
				b_btn_ExitShow=false;
			}		
		}
		if(TouchPointStart.y>90&&TouchPointStart.y<350){
			Karte.SetbKarteLandkarte(true);
		}
	}

	// Samples are taken at most every 250 ms, and the start point moves to the current position,
	// so each gesture measures only the movement since the last sample.
	if(event.getAction()==MotionEvent.ACTION_MOVE) {//Geste hoechstens alle 250ms auswerten
		if(TouchTime+250<=System.currentTimeMillis()){
			 TouchPointEnd.x=(int) (event.getX()/xd);
			 TouchPointEnd.y=(int) (event.getY()/yd);				 
			 TouchPointGeste.x=TouchPointStart.x-TouchPointEnd.x;//TouchPointStart-TouchPointEnd=bAbstand
			 TouchPointGeste.y=TouchPointStart.y-TouchPointEnd.y;//TouchPointStart-TouchPointEnd=bAbstand
			 bCheckrichtung=true;
			 
			 TouchPointStart.x=(int) (event.getX()/xd);
			 TouchPointStart.y=(int) (event.getY()/yd);
			TouchTime=System.currentTimeMillis();
		}
	}
	
	if (event.getAction() == MotionEvent.ACTION_UP) {		
		// A release within 100 ms of the last sample gives no gesture, so a quick tap does not
		// change cards.
		if(TouchTime+100<=System.currentTimeMillis()){
			 TouchPointEnd.x=(int) (event.getX()/xd);
			 TouchPointEnd.y=(int) (event.getY()/yd);				 
			 TouchPointGeste.x=TouchPointStart.x-TouchPointEnd.x;//TouchPointStart-TouchPointEnd=bAbstand
			 TouchPointGeste.y=TouchPointStart.y-TouchPointEnd.y;//TouchPointStart-TouchPointEnd=bAbstand
			 bCheckrichtung=true;
			 
			 TouchPointStart.x=(int) (event.getX()/xd);
			 TouchPointStart.y=(int) (event.getY()/yd);
			TouchTime=System.currentTimeMillis();
		}
		 //Wird immer ausgefuehrt, um die vergroesserte Landkarte zu schliessen
		 
		Karte.SetbKarteLandkarte(false);		 
	}


	// Swipes only count in STATE_KARTEN_SHOW; once a swipe moves the state to the VOR or ZURUECK
	// animation, further swipes are ignored until the deck reports the animation has ended.
	if(bCheckrichtung==true&&nState==CEnumStates.STATE_KARTEN_SHOW){
		//Es wurde eine  bewegung erkannt
		int bAbstandX=TouchPointGeste.x;
		int bAbstandY=TouchPointGeste.y;
		int bAbstandX_Absolut=bAbstandX;
		if(bAbstandX_Absolut<0)bAbstandX_Absolut=bAbstandX_Absolut*-1;
		int bAbstandY_Absolut=bAbstandY;
		if(bAbstandY_Absolut<0)bAbstandY_Absolut=bAbstandY_Absolut*-1;
		
		//nur waagerechte Gesten werden ausgewertet
		if(bAbstandX_Absolut>bAbstandY_Absolut){
			if(bAbstandX<0){
				//nach rechts gewischt
				SetNextState(CEnumStates.STATE_KARTEN_ZURUECK);
				DeckSpieler.Setdraw(CSpielkartendeck.ANI_KARTEZURUECK);
			}
			if(bAbstandX>0){
				//nach links gewischt
				SetNextState(CEnumStates.STATE_KARTEN_VOR);
				DeckSpieler.Setdraw(CSpielkartendeck.ANI_KARTEVOR);
			}	
		}
	}
}


/**
 * Touch handling for normal play. The current card follows the finger, and a release counts as a
 * card click only on the player's turn. A press in the top strip toggles the debug display as well
 * as the exit dialog.
 */
public void RunGameTouchEventGeste(MotionEvent event,float xd,float yd){
	CSpielkarte Karte=DeckSpieler.GetKarte();
	
	if(event.getAction()==MotionEvent.ACTION_DOWN) {	  
		TouchPointStart.x=(int) (event.getX()/xd);
		TouchPointStart.y=(int) (event.getY()/yd);
		TouchTime=System.currentTimeMillis();
		
		if(b_btn_ExitShow==true){
			if(btn_ExitOK.TouchEventTest(TouchPointStart))Gameover=true;
			if(btn_ExitNO.TouchEventTest(TouchPointStart))b_btn_ExitShow=false;
		}
		
		
		if(TouchPointStart.y<90){
			if(DebugHelp.GetDebugDisPlay()==true)DebugHelp.SetDebugDisPlay(false);
			else DebugHelp.SetDebugDisPlay(true);
			
			
			if(b_btn_ExitShow==false){
				b_btn_ExitShow=true;
				btn_ExitOK_array.Start();
				btn_ExitNO_array.Start();	
			}
			else {
				b_btn_ExitShow=false;
			}		
		}
		if(TouchPointStart.y>90&&TouchPointStart.y<350){
			Karte.SetbKarteLandkarte(true);
		}
	}

	if(event.getAction()==MotionEvent.ACTION_MOVE) {
		// Passes every move event to the card, with no rate limit, so the drag tracks the finger.
		Karte.Move((int) (event.getX()/xd), (int) (event.getY()/yd));

		//Geste hoechstens alle 250ms auswerten
		if(TouchTime+250<=System.currentTimeMillis()){
			 TouchPointEnd.x=(int) (event.getX()/xd);
			 TouchPointEnd.y=(int) (event.getY()/yd);				 
			 TouchPointGeste.x=TouchPointStart.x-TouchPointEnd.x;//TouchPointStart-TouchPointEnd=bAbstand
			 TouchPointGeste.y=TouchPointStart.y-TouchPointEnd.y;//TouchPointStart-TouchPointEnd=bAbstand
			 
			 
			 TouchPointStart.x=(int) (event.getX()/xd);
			 TouchPointStart.y=(int) (event.getY()/yd);
			TouchTime=System.currentTimeMillis();
		}
	}
	
	if (event.getAction() == MotionEvent.ACTION_UP) {
		// A Click is only passed on in WARTEN_PLAYER. OnUp and closing the map run on every
		// release, so a drag ends cleanly even on the opponent's turn.
		if(nState==CEnumStates.WARTEN_PLAYER)Karte.Click((int) (event.getX()/xd),(int) (event.getY()/yd));	 
		Karte.OnUp((int) (event.getX()/xd), (int) (event.getY()/yd)); 
		Karte.SetbKarteLandkarte(false);		 
	}
	
}

/**
 * Sends events to the show-mode handler or to the play handler, according to the play mode.
 */
public void RunGameTouchEvent(MotionEvent event,float xd,float yd){
	if(CEnumStates.GetPlaymode()==CEnumStates.PLAYMODE_SHOW){
		RunGameTouchEventPlaymodeShow(event,xd,yd);	
	}
	else {
	RunGameTouchEventGeste(event,xd,yd);
	}
}

/**
 * The back key toggles the exit dialog just like a touch in the top strip. It returns true only
 * for the back key, so the caller can handle other keys itself.
 */
public  boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true ;
    
    if (keyCode == KeyEvent.KEYCODE_BACK) {
    	
    	if(b_btn_ExitShow==false){
			b_btn_ExitShow=true;
			btn_ExitOK_array.Start();
			btn_ExitNO_array.Start();	
		}
		else {
			b_btn_ExitShow=false;
		}
    }else
    {
    	handled=false;
    }
    return handled; 
}


//vom Deck kommt eine nachricht das was geaendert hat
public void KartenDeckListener(int tmp){
	switch(tmp){
	case CSpielkartendeck.ANI_LOSEKARTE:
		SetNextState(CEnumStates.STATE_KARTE_LOSEKARTE);
		break;
	case CSpielkartendeck.ANI_WINKARTE:
		SetNextState(CEnumStates.STATE_KARTE_WINKARTE_WECHSELANI);
		break;
	case CSpielkartendeck.ANI_WECHSELKARTE:
		ActivatedNextState();
		break;
	case CSpielkartendeck.ANI_MISCHEN:
		bdrawPunkte=true;
		// Only the client acknowledges the end of the animation; the server gets that message in
		// KommunikationsThreadListener, and there it sets the opponent-started flag and moves to
		// WARTEN_PLAYER.
		if( !CEnumStates.GetNetwerkplayServer()){KommunikationsThread.Send(CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK, 0,0);}
		ActivatedNextState();
		break;
	case CSpielkartendeck.KARTE_CLICK:
		SetNextState(CEnumStates.STATE_KARTE_PLAYER_WAHL);
		break;
	case CSpielkartendeck.ANI_KARTEVOR:
	case CSpielkartendeck.ANI_KARTEZURUECK:
		//Naechste Karte im Zeigemodus
		SetNextState(CEnumStates.STATE_KARTEN_SHOW);								
		// Show mode: once the swipe animation ends, the deck moves on one card and the state
		// returns to STATE_KARTEN_SHOW so the next swipe is accepted.
		DeckSpieler.NextKarte();
		ActivatedNextState();
		break;
	case CSpielkartendeck.ANI_VS_KARTE_GEGNER:
	case CSpielkartendeck.ANI_VS_KARTE_SELBER:
	case CSpielkartendeck.KARTE_VS_KART_SELBER_VERGLEICH:
		ActivatedNextState();
		break;
	default:
		break;	
	}
}

//Nachricht vom Kommunikationsthread
public void KommunikationsThreadListener(int tmp,int tmp2,int tmp3){
	
	// The server sends the seed from STATE_KARTEN_MISCHEN, and the client shuffles with it and
	// replies MISCHEN_OK. The server then splits 0-15 and sends AUFTEILEN. The client takes 16-31
	// and replies AUFTEILEN_OK, after which the server starts the shuffle animation on both
	// devices.
	switch(tmp){
	case CEnumStates.STATE_KARTEN_MISCHEN:
		//Karten mit dem Zufallswert des Gegners mischen
		DeckSpieler.KartenMischen(tmp2);
		DeckGegenSpieler.KartenMischen(tmp2);
		KommunikationsThread.Send(CEnumStates.STATE_KARTEN_MISCHEN_OK, 0, 0);
		SetNextState(CEnumStates.WARTEN_GEGNER);
		break;
	case CEnumStates.STATE_KARTEN_MISCHEN_OK:
		SetNextState(CEnumStates.STATE_KARTEN_AUFTEILEN);
		break;
	case CEnumStates.STATE_KARTEN_AUFTEILEN:
		// The split is the mirror image of the server's, so with the same seed each device holds
		// the cards the other one treats as the opponent's.
		DeckSpieler.KartenAufteilen(16, 31);
		DeckGegenSpieler.KartenAufteilen(0, 15);
		DeckSpieler.SetBigGrafikNextKarte();
		DeckGegenSpieler.SetBigGrafikNextKarte();
		
		if( !CEnumStates.GetNetwerkplayServer()){KommunikationsThread.Send(CEnumStates.STATE_KARTEN_AUFTEILEN_OK, 0, 0);}
		
		SetNextState(CEnumStates.WARTEN_GEGNER);
		break;
	case CEnumStates.STATE_KARTEN_AUFTEILEN_OK:
		KommunikationsThread.Send(CEnumStates.STATE_KARTEN_MISCHEN_ANI, 0, 0);
		SetNextState(CEnumStates.STATE_KARTEN_MISCHEN_ANI);
		break;
	case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
		SetNextState(CEnumStates.STATE_KARTEN_MISCHEN_ANI);
		break;
	// These four messages only record a debug bit and raise a Netinfo flag; the state machine
	// reacts to the flags on a later frame.
	case CEnumStates.STATE_KARTE_WINKARTE:
		DebugHelp.SetBitDebuginfo(0, 2);
		SetNetinfo(NETINFO_GEGNERHATVERSTANDEN);
		break;
	case CEnumStates.STATE_KARTE_LOSEKARTE:
		DebugHelp.SetBitDebuginfo(0, 4);
		SetNetinfo(NETINFO_GEGNERHATVERSTANDEN);
		break;
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
		DebugHelp.SetBitDebuginfo(0, 8);
		SetNetinfo(NETINFO_GEGNERSTARTET);
		break;
	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
		DebugHelp.SetBitDebuginfo(0, 16);
		SetNetinfo(NETINFO_GEGNERSTARTET);
		break;
	// The opponent's chosen property is used at once if this side is waiting for it. Otherwise it
	// is buffered, and WARTEN_GEGNER picks it up later.
	case CEnumStates.STATE_KARTE_GEGENER_PLAY:
		//Gegner hat eine Eigenschaft gewaehlt
		if(nState==CEnumStates.WARTEN_GEGNER){
			nKartenEigenschfttest=tmp3;
			SetNextState(CEnumStates.STATE_KARTE_GEGENER_WAHL);
		}
		else nKartenEigenschfttestSave=tmp3;
		break;
	// The other side has finished its round setup; the NEWROUND*_WARTEN states wait for this flag
	// before starting the next round.
	case CEnumStates.STATE_KARTE_SIELWAR_OK:
		bRundelaueftGegner=false;
		DebugHelp.SetBitDebuginfo(0, 1);
		SetNetinfo(NETINFO_GEGNERFERTIGFUERNACHSTERUNDE);
		break;
	case CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK:
		SetNetinfo(NETINFO_GEGNERSTARTET);
		SetNextState(CEnumStates.WARTEN_PLAYER);
		break;
	default:
		break;
	}
}


/**
 * Runs once per frame after StateMaschine: the computer player logic, then the player deck's own
 * update. On the player's turn it also checks whether the turn has timed out.
 */
public void GameLogic(){
	
	Computer.GameLogic();
	DeckSpieler.RunGame();

	
	if(nState==CEnumStates.WARTEN_PLAYER){
		// The cast applies to the difference, so integer division truncates toward zero. For
		// example, 500 ms past the deadline gives 0 and 1200 ms past gives -1, so the automatic
		// choice comes at least a second after PlayTime.
		int PlayTimeinSek=(int)(PlayTime-System.currentTimeMillis())/1000;
		if(PlayTimeinSek<0&&nState==CEnumStates.WARTEN_PLAYER){
			//Zeit abgelaufen: Eigenschaft automatisch waehlen
			nKartenEigenschfttest=PlayKarte();
			Kartetmp=DeckSpieler.GetAktuelleSpielkarte();
			// Marks the chosen property on the current card as a touch would, then goes through
			// the normal player-choice state.
			Kartetmp.Set_TouchEigenschaftCount(3);
			Kartetmp.Set_TouchEigenschaftnumber(nKartenEigenschfttest);
			SetNextState(CEnumStates.STATE_KARTE_PLAYER_WAHL);
			return ;
		}
	}
	

	
}


/**
 * Advances the game by at most one state per call. States that wait for the network or a deck stay
 * put until a flag, a message or ActivatedNextState lets them move on.
 */
public void StateMaschine(){
	
	switch(nState){
	
	case CEnumStates.STATE_KARTEN_MISCHEN:
		DeckSpieler.KartenMischen(randSpielRandom);
		DeckGegenSpieler.KartenMischen(randSpielRandom);
		//Gegener
		KommunikationsThread.Send(CEnumStates.STATE_KARTEN_MISCHEN, randSpielRandom);	
		// Netinfo is cleared to zero; the SetNetinfo call that follows adds no bit and only
		// restarts Timer_Netinfo for the resend interval.
		Netinfo=NETINFO_ICHWARTE;
		SetNetinfo(NETINFO_ICHWARTE);
		SetNextState(CEnumStates.STATE_KARTEN_MISCHEN_WARTEN);
		break;
		
	// The server's half of the split (slots 0-15). After sending it, the server waits in WARTEN
	// for AUFTEILEN_OK.
	case CEnumStates.STATE_KARTEN_AUFTEILEN:
		DeckSpieler.KartenAufteilen(0, 15);
		DeckGegenSpieler.KartenAufteilen(16, 31);
		DeckSpieler.SetBigGrafikNextKarte();
		DeckGegenSpieler.SetBigGrafikNextKarte();
		KommunikationsThread.Send(CEnumStates.STATE_KARTEN_AUFTEILEN, 0, 0);
		Netinfo=NETINFO_ICHWARTE;
		SetNextState(CEnumStates.WARTEN);
		break;
	
	// Starts the deck shuffle animation. The server and single play give the first turn to the
	// player, and the client waits for the opponent. Because the previous state is the animation,
	// SwitchState keeps the 90 s start deadline.
	case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
		DeckSpieler.Setdraw(CSpielkartendeck.ANI_MISCHEN);
		if(CEnumStates.GetNetwerkplay()){
			if(CEnumStates.GetNetwerkplayServer()){
				SetNextState(CEnumStates.WARTEN_PLAYER);
				break;
			}
			SetNextState(CEnumStates.WARTEN_GEGNER);
			break;
		}
		SetNextState(CEnumStates.WARTEN_PLAYER);
		break;
	
	case CEnumStates.STATE_KARTE_PLAYER_WAHL:
		//Spieler hat gewaehlt
		if((Netinfo&NETINFO_GEGNERSTARTET)==NETINFO_GEGNERSTARTET){
			DeckSpieler.Setdraw(CSpielkartendeck.ANI_VS_KARTE_SELBER);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.ANI_VS_KARTE_GEGNER);
			nKartenEigenschfttest=DeckSpieler.GetAktuelleTouchEigenschaft();
			Kartetmp=DeckGegenSpieler.GetAktuelleSpielkarte();
			Kartetmp.Set_TouchEigenschaftCount(3);
			Kartetmp.Set_TouchEigenschaftnumber(nKartenEigenschfttest);
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_PLAYER_WAHL, DeckSpieler.GetAktuelleKarte(), nKartenEigenschfttest);
			SetNextState(CEnumStates.STATE_KARTE_VERGLEICH);
			bRundelaueftPlayer=true;
			bRundelaueftGegner=true;
			SetNetinfo(NETINFO_ESWIRDGESPIELT);
			// This assignment overwrites the flag just added, so Netinfo leaves the choice at
			// zero; the SetNetinfo call only refreshed Timer_Netinfo.
			Netinfo=NETINFO_ICHWARTE;
		}
		break;
	
	case CEnumStates.STATE_KARTE_VERGLEICH:
		//Karten vergleichen
		DebugHelp.AddDebuginfo(3,1);
		KommunikationsThread.SetAktion(KartenSpielkommunikationsThread.WARTEN);
		// A true result means the player won. The message tells the other side it lost
		// (LOSEKARTE), or that it won (WINKARTE), and the matching animation state is entered with
		// the wait bit set.
		if(VergleichKarten(nKartenEigenschfttest)){
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_LOSEKARTE, DeckSpieler.GetAktuelleKarte());
			SetNextStateWait(CEnumStates.STATE_KARTE_VERGLEICH_ANIWIN);
			break;
		}
		KommunikationsThread.Send(CEnumStates.STATE_KARTE_WINKARTE, DeckSpieler.GetAktuelleKarte());
		SetNextStateWait(CEnumStates.STATE_KARTE_VERGLEICH_ANILOSE);
		break;
	
	case CEnumStates.STATE_KARTE_VERGLEICH_ANIWIN:
		// Shows the comparison, passing nArbeit1tmp from VergleichKarten. The deck's
		// KARTE_VS_KART_SELBER_VERGLEICH callback then clears the wait bit on
		// STATE_KARTE_WINKARTE.
		DeckSpieler.Setdraw(CSpielkartendeck.KARTE_VS_KART_SELBER_VERGLEICH, 0, nArbeit1tmp, nKartenEigenschfttest);
		DeckGegenSpieler.Setdraw(CSpielkartendeck.KARTE_VS);
		DeckSpieler.SetWinLoseGrafik(true);
		DeckGegenSpieler.SetWinLoseGrafik(false);
		SetNextStateWait(CEnumStates.STATE_KARTE_WINKARTE);
		break;
	
	case CEnumStates.STATE_KARTE_VERGLEICH_ANILOSE:
		DeckSpieler.Setdraw(CSpielkartendeck.KARTE_VS_KART_SELBER_VERGLEICH, 0, nArbeit1tmp, nKartenEigenschfttest);
		DeckGegenSpieler.Setdraw(CSpielkartendeck.KARTE_VS);
		DeckSpieler.SetWinLoseGrafik(false);
		DeckGegenSpieler.SetWinLoseGrafik(true);
		SetNextStateWait(CEnumStates.STATE_KARTE_LOSEKARTE_WECHSELANI);
		break;
	
	case CEnumStates.STATE_KARTE_WINKARTE:
		{
		//Spieler gewinnt die Karte des Gegners
		CSpielkarte KarteGegenSpielertmp=DeckGegenSpieler.GetAktuelleSpielkarte();
		DeckSpieler.KarteAdd(KarteGegenSpielertmp);
		DeckGegenSpieler.LöscheAktuelleKarte();
		DeckSpieler.Setdraw(CSpielkartendeck.ANI_WINKARTE);
		DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
		SetNextState(CEnumStates.WARTEN);
		break;
		}
	
	case CEnumStates.STATE_KARTE_WINKARTE_WECHSELANI:
		// The ANI_WECHSELKARTE callback clears the wait bit, which leads to
		// STATE_KARTE_NEWROUNDPLAYER.
		DeckSpieler.Setdraw(CSpielkartendeck.ANI_WECHSELKARTE);
		SetNextStateWait(CEnumStates.STATE_KARTE_NEWROUNDPLAYER);
		break;
	
	case CEnumStates.STATE_KARTE_LOSEKARTE:
		{
		//Gegner gewinnt die Karte des Spielers
		CSpielkarte KarteSpieler=DeckSpieler.GetAktuelleSpielkarte();
		DeckGegenSpieler.KarteAdd(KarteSpieler);
		DeckSpieler.LöscheAktuelleKarte();
		SetNextState(CEnumStates.STATE_KARTE_NEWROUNDGEGENER);
		break;
		}
	
	case CEnumStates.STATE_KARTE_LOSEKARTE_WECHSELANI:
		DeckSpieler.Setdraw(CSpielkartendeck.ANI_LOSEKARTE);
		SetNextStateWait(CEnumStates.STATE_KARTE_NEWROUNDGEGENER);
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER:
		// GameOverTest(0) returns WARTEN_GAMEOVER as soon as either deck is empty. Otherwise the
		// winner's deck, here the player's, moves to its next card, and both current card numbers
		// go to the other side.
		if(GameOverTest(0)!=CEnumStates.WARTEN_GAMEOVER){
			DeckSpieler.ResetNewRound();	
			DeckGegenSpieler.ResetNewRound();	
			DeckSpieler.NextKarte();
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE_WARTEN_NEXTRUNDE);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);	
			SetNextState(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_WARTEN);
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_SIELWAR_OK,DeckSpieler.GetAktuelleKarte(),DeckGegenSpieler.GetAktuelleKarte());
			bRundelaueftPlayer=false;
			break;
		}
		DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
		DeckSpieler.Setdraw(CSpielkartendeck.NIX);
		SetNextState(CEnumStates.WARTEN_GAMEOVER);
		Gameover=true;
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER:
		if(GameOverTest(0)!=CEnumStates.WARTEN_GAMEOVER){
			DeckSpieler.ResetNewRound();	
			DeckGegenSpieler.ResetNewRound();	
			// The mirror of the player case: the opponent won, so the opponent deck moves to its
			// next card.
			DeckGegenSpieler.NextKarte();
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE_WARTEN_NEXTRUNDE);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_SIELWAR_OK,DeckSpieler.GetAktuelleKarte(),DeckGegenSpieler.GetAktuelleKarte());
			SetNextState(CEnumStates.STATE_KARTE_NEWROUNDGEGNER_WARTEN);
			bRundelaueftPlayer=false;
			break;
		}
		DeckGegenSpieler.Setdraw(CSpielkartendeck.NIX);
		DeckSpieler.Setdraw(CSpielkartendeck.NIX);
		SetNextState(CEnumStates.WARTEN_GAMEOVER);
		Gameover=true;
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
		// Entering WARTEN_PLAYER through SetNextState gives a fresh 25 s turn.
		SetNextState(CEnumStates.WARTEN_PLAYER);
		SetNetinfo(NETINFO_ESWIRDGESPIELT);
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
		SetNextState(CEnumStates.WARTEN_GEGNER);
		SetNetinfo(NETINFO_ESWIRDGESPIELT);
		break;
	
	case CEnumStates.STATE_KARTE_GEGENER_WAHL:
		//Gegner hat gewaehlt
		if((Netinfo&NETINFO_GEGNERSTARTET)==NETINFO_GEGNERSTARTET){
			DeckSpieler.Setdraw(CSpielkartendeck.ANI_VS_KARTE_SELBER);
			DeckGegenSpieler.Setdraw(CSpielkartendeck.ANI_VS_KARTE_GEGNER);
			Kartetmp=DeckGegenSpieler.GetAktuelleSpielkarte();
			Kartetmp.Set_TouchEigenschaftCount(3);
			Kartetmp.Set_TouchEigenschaftnumber(nKartenEigenschfttest);

			Kartetmp=DeckSpieler.GetAktuelleSpielkarte();
			Kartetmp.Set_TouchEigenschaftCount(3);
			Kartetmp.Set_TouchEigenschaftnumber(nKartenEigenschfttest);
			
			SetNextState(CEnumStates.STATE_KARTE_VERGLEICH);
			bRundelaueftPlayer=true;
			bRundelaueftGegner=true;
			SetNetinfo(NETINFO_ESWIRDGESPIELT);
			Netinfo=NETINFO_ICHWARTE;
			}
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_WARTEN:
		// Waits for the other side's STATE_KARTE_SIELWAR_OK, then tells it which side starts the
		// next round.
		if((Netinfo&NETINFO_GEGNERFERTIGFUERNACHSTERUNDE)==NETINFO_GEGNERFERTIGFUERNACHSTERUNDE){
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START, 0);					
			SetNextState(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START);				
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE);	
		}
		break;
	
	case CEnumStates.STATE_KARTE_NEWROUNDGEGNER_WARTEN:
		if((Netinfo&NETINFO_GEGNERFERTIGFUERNACHSTERUNDE)==NETINFO_GEGNERFERTIGFUERNACHSTERUNDE){
			KommunikationsThread.Send(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START, 0);					
			SetNextState(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START);				
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE);	
			DeckSpieler.Setdraw(CSpielkartendeck.KARTE_VS_GEGNER_WARTEN);	
		}
		break;
	
	case CEnumStates.STATE_KARTEN_MISCHEN_WARTEN:
		//Mischwert alle 10 Sekunden erneut senden, bis der Gegner antwortet
		if(Timer_Netinfo+10000<System.currentTimeMillis()){
			Timer_Netinfo=System.currentTimeMillis();
			KommunikationsThread.Send(CEnumStates.STATE_KARTEN_MISCHEN, randSpielRandom);
			}
		break;
	
	case CEnumStates.WARTEN_PLAYER:
		DebugHelp.SetDebuginfo(0, 0);
		DebugHelp.SetDebuginfo(1, 0);
		break;	
	
	case CEnumStates.WARTEN_GEGNER:
		DebugHelp.SetDebuginfo(0, 0);
		DebugHelp.SetDebuginfo(1, 0);
		
		//gespeicherte Wahl des Gegners uebernehmen
		if(nKartenEigenschfttestSave>=0){
			nKartenEigenschfttest=nKartenEigenschfttestSave;
			nKartenEigenschfttestSave=-1;
			SetNextState(CEnumStates.STATE_KARTE_GEGENER_WAHL);
			}
		break;
	
	default:
		break;
	}
	
	
}

/**
 * Returns true when the player wins on the given property. When Get_Winup is true the higher value
 * wins, otherwise the lower one does, and a tie goes to the player in both cases. For example,
 * with Winup true and 120 against 120 the result is true and nArbeit1tmp is 1. With Winup false
 * and 5 against 7 the result is also true, but nArbeit1tmp is 0.
 */
public boolean VergleichKarten(int nEigenschaftTest){
	boolean result=true;
	
	
	CSpielkarte KarteSpieler=DeckSpieler.GetAktuelleSpielkarte();
	CSpielkarte KarteGegenSpieler=DeckGegenSpieler.GetAktuelleSpielkarte();
	CSpielkarteneigenschaft EigenschaftSpieler=KarteSpieler.GetSpielkarteneigenschaft(nEigenschaftTest);
	CSpielkarteneigenschaft EigenschaftGegenSpieler=KarteGegenSpieler.GetSpielkarteneigenschaft(nEigenschaftTest);
	
		if(EigenschaftSpieler.Get_Winup()==true){
			nArbeit1tmp=0;
			if(EigenschaftSpieler.Get_Wert()>=EigenschaftGegenSpieler.Get_Wert()){
				nArbeit1tmp=1;
			}
			else {
				nArbeit1tmp=0;result=false;
			}
		}
		else{
				nArbeit1tmp=1;
				if(EigenschaftSpieler.Get_Wert()<=EigenschaftGegenSpieler.Get_Wert()){
				nArbeit1tmp=0;
				}
				else {
					nArbeit1tmp=1;result=false;
				}
		}
		//Gleichstand im Netzspiel: die Karte geht an den Server, sonst nehmen beide Geraete sie
		if(EigenschaftSpieler.Get_Wert()==EigenschaftGegenSpieler.Get_Wert()&&CEnumStates.GetNetwerkplay()&&!CEnumStates.GetNetwerkplayServer())
			result=false;
		return result;
	
	}

/**
 * Picks a property automatically when the turn times out. It scans the properties in index order
 * and accepts each lower Get_Pleace than the best so far, but only nSaveerlaubt times. With 16
 * cards the limit is (38-16)/6 = 3. If places are 10, 4, 2 and the limit is 1, it picks index 0;
 * with a limit of 3 it picks index 2.
 */
private int PlayKarte(){
	int nAnzahl=DeckSpieler.GetAnzKarten();
	int nSaveerlaubt=(38-nAnzahl)/6;

	CSpielkarte tmp=DeckSpieler.GetAktuelleSpielkarte();

	int nCounttmp,TopEigenschaft=0;
	int TopTenPlatz=32;
	// Starting at 32, only places below 32 can be chosen. If none qualifies, or if the limit is
	// zero (33 or more cards), index 0 is returned.
	int SaveLastTopTenPlatz=TopTenPlatz;
	int Savedata=0;
	
	
	for(nCounttmp=0;nCounttmp<CLeveldaten.MAXEIGENSCHAFT;nCounttmp++){
		
		CSpielkarteneigenschaft Eigenschafttmp=tmp.GetSpielkarteneigenschaft(nCounttmp);
		if(Eigenschafttmp.Get_Pleace()<SaveLastTopTenPlatz){
			if(Savedata<nSaveerlaubt){
				SaveLastTopTenPlatz=Eigenschafttmp.Get_Pleace();
				TopEigenschaft=nCounttmp;
				Savedata++;
			}
		}
	}

	return TopEigenschaft;
}

/**
 * SwitchState runs before nState is assigned, because the 90 s rule compares against the previous
 * state. Assigning nState in every case also drops any STATE_WAIT bit, even when the state number
 * is unchanged.
 */
synchronized void SetNextState(int nStatetmp) {
	
	if(nState!=nStatetmp){
		SwitchState(nStatetmp);
		
		DebugSaveState(nStatetmp,false);
	}
	
	
	nState=nStatetmp;
}


/**
 * Does not call SwitchState, so no turn deadline is set here. The debug label is taken before the
 * wait bit is added, because DebugSaveState matches plain state values.
 */
void SetNextStateWait(int nStatetmp) {
	
	DebugSaveState(nStatetmp,true);
	//Wartebit setzen, bis das Deck fertig ist
	nStatetmp=nStatetmp|CEnumStates.STATE_WAIT;
	nState=nStatetmp;
}

/**
 * Keeps only the low seven bits of nState. The state survives intact only if its own value fits in
 * 0x7F.
 */
void ActivatedNextState() {	
	nState=nState&0x7F;
	DebugSaveState(nState,true);
}

/**
 * Sets the turn deadline when a turn starts. Each side gets 25 s, except that the player's first
 * turn keeps the deadline already set in ResetLevel.
 */
void SwitchState(int nStatetmp){
	switch(nStatetmp){
	case CEnumStates.WARTEN_PLAYER:
		if(nState==CEnumStates.STATE_KARTEN_MISCHEN_ANI)break;//der erste Zug behaelt die 90 Sekunden vom Anfang
		PlayTime=System.currentTimeMillis();
		PlayTime=PlayTime+25000;//25Sekunden spielzeit
		break;
	case CEnumStates.WARTEN_GEGNER:
		PlayTime=System.currentTimeMillis();
		PlayTime=PlayTime+25000;//25Sekunden spielzeit
		break;
	default:
		break;
	}
}


/**
 * Either deck being empty ends the game. With nWas 1, a game that is not over is decided by card
 * count, and a tie goes to LOSE, so 10 against 10 loses. With nWas 0 and both decks non-empty, the
 * result is -1.
 */
int GameOverTest(int nWas)//0=direktGameover 1=Auswertung nach Kartenanzahl
{
		boolean tmp=false;
		if(DeckSpieler.GetAnzKarten()==0)tmp=true;
		if(DeckGegenSpieler.GetAnzKarten()==0)tmp=true;
		
		if(tmp==true){
			if(nWas==0)return CEnumStates.WARTEN_GAMEOVER;
			if(DeckSpieler.GetAnzKarten()==0)return CEnumStates.GAMEOVER_LOSE;
			if(DeckGegenSpieler.GetAnzKarten()==0)return CEnumStates.GAMEOVER_WIN;
		}
		else 
			if(nWas==1)
		   {
			 if(DeckSpieler.GetAnzKarten()>DeckGegenSpieler.GetAnzKarten())
					return CEnumStates.GAMEOVER_WIN;
			 else 
					return CEnumStates.GAMEOVER_LOSE;
		   }

	return -1;
}




public void Debugdisplay() {
	
}

/**
 * Shifts the history down one entry; the oldest line drops out.
 */
void SetDebugString(String tmp){
	debugString3=debugString2;
	debugString2=debugString1;
	debugString1=debugString;
	debugString=tmp;
}


/**
 * Draws the decks first, then the card counts, the timer and the exit overlay, so the overlay
 * covers everything else.
 */
public void drawRunGame(Canvas canvas){
	
	
	switch(nState){
		case CEnumStates.WARTEN:
			DeckSpieler.draw(canvas);
			DeckGegenSpieler.draw(canvas);
		break;
		default:
		break;
	}
	
	DeckSpieler.draw(canvas);
	DeckGegenSpieler.draw(canvas);
	drawPunkte(canvas);
	drawZeit(canvas);
	drawButtons(canvas);
	}

/**
 * Shows opponent count / player count, for example "14/18". A black outline is drawn one pixel
 * down and right, then white fill on top. The icon frame marks whose turn it is.
 */
public void drawPunkte(Canvas canvas){
	 if((CEnumStates.GetPlaymode()!=CEnumStates.PLAYMODE_SHOW)&&(bdrawPunkte==true)){
		paint_Punkte.setAlpha(255);
		paint_Punkte.setFakeBoldText(false);
	    paint_Punkte.setTextSize(60.0f);
	    paint_Punkte.setTextAlign(Paint.Align.CENTER);
	    paint_Punkte.setStyle(Style.STROKE);
		paint_Punkte.setStrokeMiter(10);
		paint_Punkte.setStrokeWidth(3);
		paint_Punkte.setColor(Color.BLACK);
  		String Stringtmp=Integer.toString(DeckGegenSpieler.GetAnzKarten())+"/"+Integer.toString(DeckSpieler.GetAnzKarten());
  		canvas.drawText(Stringtmp, 261, 84, paint_Punkte);
  		paint_Punkte.setStyle(Style.FILL);
  		paint_Punkte.setColor(Color.WHITE);
  		canvas.drawText(Stringtmp, 260, 83, paint_Punkte);
  		if(nState==CEnumStates.WARTEN_PLAYER) Gr_player_picon.SetFrame(Gr_player_piconOffset+0);
  		if(nState==CEnumStates.WARTEN_GEGNER) Gr_player_picon.SetFrame(Gr_player_piconOffset+1);
  		Gr_player_picon.draw(canvas);
	 }	
}

/**
 * Shows the countdown only on the player's turn and only in its last 15 seconds. The alpha rises
 * as (15 - seconds) * 17, from 17 at 14 s to 255 at 0 s.
 */
public void drawZeit(Canvas canvas){
	 if(nState==CEnumStates.WARTEN_PLAYER){
		int PlayTimeinSek=(int)(PlayTime-System.currentTimeMillis())/1000;
		// Counts half-seconds. Below 10 (under 5 s), even values draw light gray and odd values
		// white, so the number blinks every half second; for example, 3.2 s gives 6 (gray) and 2.7
		// s gives 5 (white).
		int Restzeit=(int)(PlayTime-System.currentTimeMillis())/500;
		if((PlayTimeinSek>=0) && (PlayTimeinSek<15)){

		  	int Alpha=(15-PlayTimeinSek)*17;
			if(Alpha>255)Alpha=255;
			paint_Zeit.setColor(Color.BLACK);
			paint_Zeit.setFakeBoldText(false);
			paint_Zeit.setTextSize(45.0f);
			paint_Zeit.setTextAlign(Paint.Align.LEFT);
			paint_Zeit.setAlpha(Alpha);
			paint_Zeit.setStyle(Style.STROKE);
			paint_Zeit.setStrokeMiter(10);
			paint_Zeit.setStrokeWidth(2);
			paint_Zeit.setColor(Color.BLACK);
			paint_Zeit.setAlpha(Alpha);
			String Stringtmp=Integer.toString(PlayTimeinSek);
	    	canvas.drawText(Stringtmp, 431, 76, paint_Zeit);
	    	paint_Zeit.setStyle(Style.FILL);
	    	paint_Zeit.setColor(Color.WHITE);
	    	
	    	//in den letzten Sekunden blinken
	    	if(Restzeit<10&&Restzeit%2==0){
	    		paint_Zeit.setColor(Color.LTGRAY);
	    	}
	    	paint_Zeit.setAlpha(Alpha);
			canvas.drawText(Stringtmp, 430, 75, paint_Zeit);	    	
		}
	 }
}

/**
 * Lays a white panel at alpha 150 over the cards, then draws "EXIT?" with two offset outlines and
 * a white fill, and the two buttons on top. paint_Punkte is shared with drawPunkte, so each method
 * sets every attribute it relies on.
 */
public void drawButtons(Canvas canvas){
	if(b_btn_ExitShow==true){
		Rect rect_1 = new Rect( 20,90,510,324 );
		paint_Punkte.setColor(Color.WHITE);
		paint_Punkte.setStyle(Style.FILL);
		paint_Punkte.setAlpha(150);
		canvas.drawRect(rect_1, paint_Punkte);

		paint_Punkte.setAlpha(255);
		paint_Punkte.setFakeBoldText(false);
	    paint_Punkte.setTextSize(120.0f);
	    paint_Punkte.setTextAlign(Paint.Align.CENTER);
	    paint_Punkte.setStyle(Style.STROKE);
		paint_Punkte.setStrokeMiter(10);
		paint_Punkte.setStrokeWidth(3);
		paint_Punkte.setColor(Color.BLACK);
  		String Stringtmp="EXIT?";
  		canvas.drawText(Stringtmp, 270, 240, paint_Punkte);
  		canvas.drawText(Stringtmp, 271, 241, paint_Punkte);
  		paint_Punkte.setStyle(Style.FILL);
  		paint_Punkte.setColor(Color.WHITE);
  		canvas.drawText(Stringtmp, 270, 240, paint_Punkte);

		btn_ExitNO.draw(canvas);
		btn_ExitOK.draw(canvas);
	}
	
}


public boolean RunState(Canvas canvas){
	return RunGame(canvas);
}

/**
 * Order matters: state changes and the timeout check happen before drawing, so each frame shows
 * the state as it is after this step.
 */
public boolean RunGame(Canvas canvas){
	StateMaschine();
	GameLogic();
	
	
	drawRunGame(canvas);
	
	return !Gameover;
	}
	


/**
 * Fills a 540 by 850 area with solid green and centers "Loading..." on it; it uses only
 * paint_Text.
 */
public void LoadGame(Canvas canvas){
	Rect rect_1 = new Rect( 0,0,540,850 );
	paint_Text.setColor(0xFF185B18);
	paint_Text.setStyle(Style.FILL);
	canvas.drawRect(rect_1, paint_Text);
	
	
	paint_Text.setColor(Color.WHITE);
	paint_Text.setAlpha(255);
	paint_Text.setFakeBoldText(false);
    paint_Text.setTextSize(48.0f);
    paint_Text.setTextAlign(Paint.Align.CENTER);
    canvas.drawText("Loading...", 253, 390, paint_Text);
}

public void onPause(){
}

public void onResume(){
}



/**
 * Shown only while the debug display is on, which a touch in the top strip toggles during play.
 * Card numbers above 0 are listed per deck, with slots 0-15 on the first line and the rest on the
 * second, followed by the state history and the player ids.
 */
public void drawDebug(Canvas canvas){
	if(DebugHelp.GetDebugDisPlay()==true){
	
	
	String StringtmpDu1="DU:";
	String StringtmpDu2="   ";
	String StringtmpEr1="ER:";
	String StringtmpEr2="   ";
	 int tmp;
	 int i;
	 for(i=0;i<CLeveldaten.MAXKARTEN;i++){
		 tmp=DeckSpieler.GetKartenNummer(i);
		 if(tmp>0){
			 if(i<16) StringtmpDu1=StringtmpDu1+Integer.toString(tmp)+"/";
			 else 	StringtmpDu2=StringtmpDu2+Integer.toString(tmp)+"/";
		 }
		 tmp=DeckGegenSpieler.GetKartenNummer(i);
		 if(tmp>0){
			 if(i<16) StringtmpEr1=StringtmpEr1+Integer.toString(tmp)+"/";
			 else 	StringtmpEr2=StringtmpEr2+Integer.toString(tmp)+"/";
		 }
	 }
	 
	DebugHelp.DisplayDebugFeld(0, 0, 600, 400, canvas);
	DebugHelp.DisplayBitDebuginfo(50,130, canvas, 0, 2);
	DebugHelp.DisplayDebuginfo(50,150, canvas, 3, 4);
	
	DebugHelp.Display(0, 280, canvas, StringtmpDu1);
	DebugHelp.Display(0, 300, canvas, StringtmpDu2);
	DebugHelp.Display(0, 330, canvas, StringtmpEr1);
	DebugHelp.Display(0, 350, canvas, StringtmpEr2);
	DebugHelp.Display(0, 180, canvas, debugString);
	DebugHelp.Display(50, 200, canvas, debugString1);
	DebugHelp.Display(50, 220, canvas, debugString2);
	DebugHelp.Display(50, 240, canvas, debugString3);
	 
	 
	 
	 String Stringtmp="ich:"+CEnumStates.androidId+"->"+CEnumStates.GegenPlayerId+"/"+CEnumStates.GegenPlayerName;
	DebugHelp.Display(50,370, canvas,Stringtmp);
	 
	}
}

/**
 * Maps a state to a short label for the history, with prefix "W_" when it comes through a waiting
 * path and "S_" otherwise. States without a case are not recorded.
 */
void DebugSaveState(int nStatetmp,boolean Wait){
	
	String sWait="S_";
	if(Wait==true) sWait="W_";

	switch(nStatetmp){
	case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
		SetDebugString(sWait+"K_MISCHEN_ANI");break;
	case CEnumStates.STATE_KARTE_PLAYER_WAHL:
		SetDebugString(sWait+"K_PLAYER_WAHL");break;
	case CEnumStates.STATE_KARTE_VERGLEICH:
		SetDebugString(sWait+"K_VERGLEICH");break;
	case CEnumStates.STATE_KARTE_VERGLEICH_ANIWIN:
		SetDebugString(sWait+"K_VERGLEICH_ANIWIN");break;
	case CEnumStates.STATE_KARTE_VERGLEICH_ANILOSE:
		SetDebugString(sWait+"K_VERGLEICH_ANILOSE");break;
	case CEnumStates.STATE_KARTE_WINKARTE:
		SetDebugString(sWait+"K_WINKARTE");break;
	case CEnumStates.STATE_KARTE_WINKARTE_WECHSELANI:
		SetDebugString(sWait+"K_WINKARTE_WECHSELANI");break;
	case CEnumStates.STATE_KARTE_LOSEKARTE:
		SetDebugString(sWait+"K_LOSEKARTE");break;
	case CEnumStates.STATE_KARTE_LOSEKARTE_WECHSELANI:
		SetDebugString(sWait+"K_LOSEKARTE_WECHSELANI");break;
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER:
		SetDebugString(sWait+"K_NEWROUNDPLAYER");break;
	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER:
		SetDebugString(sWait+"K_NEWROUNDGEGENER");break;
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
		SetDebugString(sWait+"K_NEWROUNDPLAYER_START");break;
	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
		SetDebugString(sWait+"K_NEWROUNDGEGENER_START");break;
	case CEnumStates.STATE_KARTE_SIELWAR_OK:
		SetDebugString(sWait+"K_SIELWAR_OK");break;
	case CEnumStates.STATE_KARTE_GEGENER_WAHL:
		SetDebugString(sWait+"K_GEGENER_WAHL");break;
	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_WARTEN:
		SetDebugString(sWait+"K_NEWROUNDPLAYER_WARTEN");break;
	case CEnumStates.STATE_KARTE_NEWROUNDGEGNER_WARTEN:
		SetDebugString(sWait+"K_NEWROUNDGEGNER_WARTEN");break;
	case CEnumStates.WARTEN_PLAYER:
		SetDebugString(sWait+"WARTEN_PLAYER");break;
	case CEnumStates.WARTEN_GEGNER:
		SetDebugString(sWait+"WARTEN_GEGNER");break;
	default:
		break;
	}	
}




}
