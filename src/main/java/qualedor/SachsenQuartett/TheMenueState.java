/*
 * Runs the main menu of an Android card game as a state object: each frame RunState calls Logic()
 * and then draw(), and it returns false once a game should start. The touch handlers are chosen by
 * the current page in nMenuSeite and only record a hit code in nTrefferTouchMenue. Logic() uses
 * that code up on the next frame and changes page through SetMenuSeite, which also raises
 * InitMenuSeite so the new page's draw method restarts its button slide-in animations once. For
 * network play, requests go out through HTMLClient and replies come back in HtmlListener, which
 * parses them according to the current page. Init() has to run before the first draw or touch,
 * because it creates the sprites, buttons and music player those paths use.
 */
package qualedor.SachsenQuartett;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class TheMenueState implements CStateSuper {
	/**
	 * The same integer codes serve two roles: as values of nMenuSeite they name the page shown,
	 * and as values of nTrefferTouchMenue they name what was touched or requested.
	 */
	public static final int ABOUTUS = 9;
	public static final int HELP = 10;
	public static final int SHOWCARDS = 11;

	public static final int FACEBOOK_LIKE = 12;
	public static final int FACEBOOK_TEILEN = 13;
	public static final int GOOGLEPLAY = 14;

	/**
	 * Every touch handler first resets nTrefferTouchMenue to NOTOUCH. Code 1 (STARTGAME) is also
	 * the start-menu page, which the default branches of the touch, Logic and draw switches
	 * handle.
	 */
	public static final int NOTOUCH = -1;
	public static final int STARTGAME = 1;
	public static final int STARTGAMENETGAME = 8;
	public static final int NETZWERKGAME = 2; 
	public static final int NETZWERKGAMEWAIT = 3; 
	public static final int LOGINGAME = 4;
	public static final int SELECTPLAYER = 5;
	public static final int NOPLAYER = 6;
	public static final int WAITFORCONNET = 7;
	// Website Links Buttons
	public static final int START_WEBDALAMA = 18;
	/**
	 * Hit codes set by touches in the bottom strip of the start menu, one code per horizontal
	 * range.
	 */
	public static final int START_WEBVIADKUT = 17;
	public static final int START_WEBBRUCKE = 16;
	public static final int START_WEBKRANE = 15;

	public static final String MyPREFERENCES = "MyDataen";
	public static final String Name = "Entername";

	/**
	 * Client this state registers itself with as listener; RunState detaches it again when the
	 * menu exits.
	 */
	HTMLClient NetzClient;
	/**
	 * Current page; it selects the branch in RunGameTouchEvent, Logic and draw.
	 */
	int nMenuSeite;
	/**
	 * Raised by SetMenuSeite and cleared by the page's draw method after it has started that
	 * page's animations.
	 */
	boolean InitMenuSeite;
	
	CButton		btn_Start;
	CButton     btn_NetzWekgame;
	CButton     btn_Info;
	CButton     btn_Help;
	CButton     btn_AboutUs;
	CButton		btn_Login;
	CButton		btn_Back;
	CButton		btn_Entername;
	CButton     btn_Facebook_like;
	CButton     btn_Facebook_teilen;
	CButton     btn_Googleplay;
	/**
	 * Five player slots for the selection page; only slots with bInit set are drawn and touchable.
	 */
	CNetPlayer [] NetPlayer = new CNetPlayer[5];
	
	/**
	 * Once true, RunState stops the music, detaches the listener and returns false.
	 */
	boolean bExitState = false;

	Typeface Font_Eigenschaft;
	Paint paint;
	Paint paint_Text;

	private Sprite2D TitelBild;
	private Sprite2D HelpBild;	
	private Sprite2D Sponsorklein;
	GameView theGameView;

	CPixelFont	PixelFont; 
	
	/**
	 * Stays null when Init finds no context, so every use below checks for null first.
	 */
	public MediaPlayer TitelMusic 			= null;
	
	/**
	 * True only when the sponsor image was read from the file stream rather than taken from the
	 * bundled drawable.
	 */
	boolean bSponsorvorhanden = false;
	
	long TouchTimeDebug;
	
	CLinearVectorCPointArray btn_Start_array;
	CLinearVectorCPointArray btn_NetzWekgame_array;
	
	CLinearVectorCPointArray btn_Info_array;
	CLinearVectorCPointArray btn_Help_array;
	CLinearVectorCPointArray btn_SurportUs_array; // About Us
	
	
	CLinearVectorCPointArray btn_Back_array;
	CLinearVectorCPointArray btn_Login_array;
	CLinearVectorCPointArray btn_Entername_array;
	
	private Sprite2D Werbung;
	private Sprite2D SoundOnOff;
	private Sprite2D ZoomOnOff;
	/**
	 * Advanced after each crossfade; taken modulo 5 to choose the sprite frame.
	 */
	int nFrameWerbung;
	/**
	 * Index 0..11 of the about-us text currently shown.
	 */
	int nTextAnzeige;
	
	/**
	 * TimerWerbung times how long one frame is shown, TimerWerbungFade times the crossfade, and
	 * TimerWerbungText times the text rotation.
	 */
	CTimer TimerWerbung;
	CTimer TimerWerbungFade;
	CTimer TimerWerbungText;
	
	/**
	 * Time in milliseconds at which WaitNetzwerk adds the next dot and counts the next tick.
	 */
	long WaitTime;
	
	int [] Logotext = new int[]{0,1,2,3,4,5,6,7,8,1,9,5,9,9};
	int [] Logotextabstand = new int[]{40,30,20,35,35,30,35,35,30,26};
	/**
	 * Phases of the two cosine waves in drawLogo; they grow every frame, which makes the logo
	 * letters bob.
	 */
	double Logotexthigh = 0;
	double Logotexthigh3 = 0;
	int Logotext_x = 15;
	int Logotext_y = 50;
	
	int nTrefferTouchMenue = -1; // -1 nicht trefer sonst der nTreffer gibt an welche Seite betroffen war 
	/**
	 * True while one frame is shown at full alpha, false while two frames crossfade.
	 */
	boolean bWerbungDisplay =true;
	
	/**
	 * Grows by one dot per wait tick; nCountWaittime counts those ticks, and nCountWaittimeSave
	 * holds the last tick Logic acted on, so each tick sends exactly one request.
	 */
	String WaitText = "";
	int nCountWaittime = 0;
	int nCountWaittimeSave = 0;


	/**
	 * Does not call Init; the caller has to call Init separately before the state is drawn.
	 */
	public TheMenueState(GameView theGameViewtmp, HTMLClient NetzClienttmp) {
		theGameView = theGameViewtmp;
		NetzClient= NetzClienttmp;
		// Registering here means any server reply is routed to HtmlListener from construction on.
		NetzClienttmp.SetListener(this);	
		
		// theGameView is assigned first because CNetPlayer's constructor builds a button from it.
		CNetPlayer Playertmp = new CNetPlayer();
		
		// All five slots reference one placeholder whose bInit is false, so the selection page
		// shows its waiting text until a list arrives.
		NetPlayer[0] = Playertmp;
		NetPlayer[1] = Playertmp;
		NetPlayer[2] = Playertmp;
		NetPlayer[3] = Playertmp;
		NetPlayer[4] = Playertmp;
		
		// Starts on the start menu with InitMenuSeite raised, so the first draw starts the
		// slide-ins.
		SetMenuSeite(1);
		
	}
	
	// Wenn Der Server eine Antwort sendet dann wird die mit HtmlListener abgefangen
	// die Klasse MUSS als HTMLClientListener angemeldet sein 
	@Override
	public void HtmlListener(String ServerAnser){
		// Server replies are interpreted according to the page current when they arrive; removing
		// the newlines lets contains and split work on a single line.
		String str= ServerAnser.replaceAll("\n", "");   
		
		
	    // After login, a reply containing either marker moves to player selection; both are tested
	    // because "dont Add Player" does not contain "add Player" (the case of "Add" differs). Any
	    // other reply returns to the start menu.
	    if(nMenuSeite == NETZWERKGAMEWAIT){
			   String str_ad_Player  =  		"add Player";
			   String str_dont_ad_Player  =  	"dont Add Player";
	    	
			   if (   !str.contains(str_ad_Player) 
				   &&  !str.contains(str_dont_ad_Player) ){ 
				   SetMenuSeite(1);
			   }
			   else{
				   SetMenuSeite(SELECTPLAYER);
				   // Asks for the player list with this player's ID and resets the wait counters,
				   // so Logic's polling starts again from tick 0.
				   NetzClient.SetHtmlSendText("BEFEHL=" + CEnumStates.StateAsStr(CEnumStates.INTERNET_PLAYER_LIST)+"&Parameter1=" + CEnumStates.GetID() );
			       WaitText = ".";
		    	   // The first dot and tick come after one second; WaitNetzwerk spaces later ones
		    	   // two seconds apart.
		    	   WaitTime = System.currentTimeMillis() + 1000;
		    	   nCountWaittime = 0;
			   }
	    }
	    else  if(nMenuSeite == WAITFORCONNET){
			   String str_PlayerServer  =  		"playokUServer";
			   String str_PlayerClient  =  		"playokUClient";
	    	
			   if (  str.contains(str_PlayerServer) ){ 
				   
				   // Limit 3 keeps a name that contains '&' whole; e.g. "playokUServer&42&X" gives
				   // the opponent ID "42" and the name "X". Missing parts leave the stored
				   // opponent data as it was.
				   String[] TeileneinerZeile = str.split("&", 3);
				   CEnumStates.SetNetwerkplay(true);
				   CEnumStates.SetNetwerkplayServer(true);	
				   
					if(TeileneinerZeile.length >= 2 ){
						CEnumStates.SetGegenPlayerID(TeileneinerZeile[1]);
					}
					if(TeileneinerZeile.length >= 3 ){
						CEnumStates.SetGegenPlayerName(TeileneinerZeile[2]);					
					}
				   
				   // The hit code is set here, outside the touch path; Logic's WAITFORCONNET case
				   // turns it into bExitState on the next frame.
				   nTrefferTouchMenue = STARTGAMENETGAME;
				   
			   }
			   // A separate if rather than else-if, so the client marker is checked as well.
			   if (  str.contains(str_PlayerClient) ){ 
				   String[] TeileneinerZeile = str.split("&", 3);
				   CEnumStates.SetNetwerkplay(true);
				   CEnumStates.SetNetwerkplayServer(false);	
				   
					if(TeileneinerZeile.length >= 2 ){
						CEnumStates.SetGegenPlayerID(TeileneinerZeile[1]);
					}
					if(TeileneinerZeile.length >= 3 ){
						CEnumStates.SetGegenPlayerName(TeileneinerZeile[2]);					
					}
					
				nTrefferTouchMenue =  STARTGAMENETGAME;
			   }			   			   
	    }
	    else if(nMenuSeite == SELECTPLAYER){
	    	String str_keinPlayer =  		"Kein Spieler";
	    	String str_PlayerClient =  		"playokUClient";	
	    	if (  str.contains(str_PlayerClient) ){ 
				   String[] TeileneinerZeile = str.split("&", 3);
				   CEnumStates.SetNetwerkplay(true);
				   CEnumStates.SetNetwerkplayServer(false);	
				   
					if(TeileneinerZeile.length >= 2 ){
						CEnumStates.SetGegenPlayerID(TeileneinerZeile[1]);
					}
					if(TeileneinerZeile.length >= 3 ){
						CEnumStates.SetGegenPlayerName(TeileneinerZeile[2]);					
					}
				   
				
				nTrefferTouchMenue = STARTGAMENETGAME;				
			}
	    	else if (  str.contains(str_keinPlayer) ){ 
	    		// A fresh placeholder with bInit false fills all five slots, so the page falls
	    		// back to its waiting text, and the wait counters restart.
	    		CNetPlayer NetPlayertmp = new CNetPlayer();
				NetPlayertmp.Name = "Kein Player";
				NetPlayertmp.str_ID_netplayer = "0";
				NetPlayertmp.ID = 0;
				NetPlayer[0] = NetPlayertmp;
				for(int i = 1; i < 5; i++)NetPlayer[i] = NetPlayertmp;
				
				WaitText = ".";
		    	WaitTime = System.currentTimeMillis() + 1000;
		    	nCountWaittime = 0;
		    	nCountWaittimeSave = 0;
	    	}
	    	else{
	    	
			    // Each of up to 10 '&'-separated fields that splits into exactly two parts on '/'
			    // becomes a player; other fields are skipped. E.g. "list&A/17&B/23" fills slots 0
			    // and 1 with IDs 17 and 23, and slots 2 to 4 keep their earlier contents.
			    String[] TeileneinerZeile = str.split("&", 10);
			    // Eintraege der Form Name/ID werden als Spieler uebernommen
				int nCount = 0;
				int nCountPlayer = 0;
			    // Stops after five players even if the reply lists more.
			    while (	TeileneinerZeile.length > nCount && nCountPlayer < 5){
			    	String[] TeileneinerPlayer = TeileneinerZeile[nCount].split("/", 5);
			    	if(TeileneinerPlayer.length == 2){
			    		CNetPlayer NetPlayertmp = new CNetPlayer();
			    		NetPlayertmp.Name = TeileneinerPlayer[0];
			    		TeileneinerPlayer[1] = TeileneinerPlayer[1].replaceAll("\n", "");
			    		NetPlayertmp.str_ID_netplayer = TeileneinerPlayer[1];
			    		NetPlayertmp.ID = Integer.parseInt(TeileneinerPlayer[1]);
			    		// Marks the slot as filled, which makes its button drawn and touchable.
			    		NetPlayertmp.bInit = true;
			    		NetPlayer[nCountPlayer] = NetPlayertmp;
			    		nCountPlayer++;

			    	}			    	
		    			nCount++;
			    }
				
	    	}
		}

	}
	
	/**
	 * Starts the music and pauses it right away when the sound setting is off.
	 */
	void Start_State(){
		if(TitelMusic != null)TitelMusic.start();
		if(!CEnumStates.GetSoundPlay() && TitelMusic != null)TitelMusic.pause();
	}
	


	
	/**
	 * Loads every sprite, font, button and timer the menu uses and resets the network flags, so a
	 * new menu visit starts out of network mode.
	 */
	void Init(){
  		TitelBild = new Sprite2D (theGameView,R.drawable.titelgrafik,false);

  		HelpBild = new Sprite2D (theGameView,R.drawable.helpgrafik,false);
  	
  		Sponsorklein = new Sprite2D (theGameView);
		// Tries the sponsor image from a file stream first and falls back to the bundled drawable;
		// bSponsorvorhanden records which one was used.
		Sponsorklein.LoadSpriteFromFileStream("sponsor_gameid3_klein.png");
		if(Sponsorklein.GetImage() == null) Sponsorklein = new Sprite2D (theGameView,R.drawable.spnsor_gameid2_klein,false);
		else 								bSponsorvorhanden = true;
  		
  		PixelFont = new CPixelFont(theGameView,R.drawable.schriftsatz_gross);
  		// Letter frame width 72; drawLogo uses the spacing this sets through
  		// GetAbstand_XBuchstabe.
  		PixelFont.SetFrame_XDimensionAll(72);
  		PixelFont.SetFrame_XDimensionAbschluss();
		PixelFont.SetXY(0,20);
  
		// Music is created only when a context is available; otherwise TitelMusic stays null.
		if(CEnumStates.GetContext() != null) TitelMusic = MediaPlayer.create(CEnumStates.GetContext(), R.raw.loop_music);  
  			
  		Werbung = new Sprite2D (theGameView,R.drawable.werbung,false);
  		// Advert sprite drawn at 300x225; draw_AboutUs cycles through its frames 0 to 4.
  		Werbung.SetSpriteDimensioninPixel(300, 225);
  		SoundOnOff =  new Sprite2D (theGameView,R.drawable.sound_onoff,false);
  		SoundOnOff.SetSpriteDimensioninPixel(40, 40);
  		ZoomOnOff  =  new Sprite2D (theGameView,R.drawable.zoom_onoff,false);
  		ZoomOnOff .SetSpriteDimensioninPixel(47, 40);

		// Paint Befehle vorbereiten
		Font_Eigenschaft = Typeface.create("Arial", Typeface.NORMAL);
		paint = new Paint(); 
		paint_Text = new Paint(); 
		
		paint_Text.setColor(Color.BLACK);
		paint_Text.setTypeface(Font_Eigenschaft);
		paint_Text.setTextSize(40);      
		paint_Text.setTextAlign(Paint.Align.CENTER);	
		paint_Text.setAntiAlias(true); 
		///getting ressource
		final Resources res = theGameView.getResources();
		// Each menu button gets a CLinearVectorCPointArray that moves it from a start point to an
		// end point over the given milliseconds. Start x alternates between 500 and -500, so the
		// buttons slide in from alternating sides, and the times 1000, 1250, 1500 and 1750 make
		// them arrive one after another.
		btn_Start = new CButton(theGameView);
		btn_Start.SetText(res.getString(R.string.btn_PlayGame));
		btn_Start.SetGrafik(R.drawable.button_menue);
		btn_Start.SetPos(62, 150);
		
		btn_Start_array = new  CLinearVectorCPointArray();
		btn_Start_array.SetTime(1000);
		btn_Start_array.SetStartbreich(500, 250);
		btn_Start_array.SetEndbreich(62, 250);

		btn_Start.SetPointArray(btn_Start_array);
		
		btn_NetzWekgame = new CButton(theGameView);
		btn_NetzWekgame.SetText(res.getString(R.string.btn_PlayNetwork));
		btn_NetzWekgame.SetGrafik(R.drawable.button_menue);
		btn_NetzWekgame.SetPos(62, 235);
		btn_NetzWekgame_array = new  CLinearVectorCPointArray();
		btn_NetzWekgame_array.SetTime(1250);
		btn_NetzWekgame_array.SetStartbreich(-500, 335);
		btn_NetzWekgame_array.SetEndbreich(62, 335);

		btn_NetzWekgame.SetPointArray(btn_NetzWekgame_array);
		

		btn_Info = new CButton(theGameView);
		btn_Info.SetText(res.getString(R.string.btn_Showcards));
		btn_Info.SetGrafik(R.drawable.button_menue);
		btn_Info.SetPos(62, 320);
		btn_Info_array = new  CLinearVectorCPointArray();
		btn_Info_array.SetTime(1500);
		btn_Info_array.SetStartbreich(500, 420);
		btn_Info_array.SetEndbreich(62, 420);

		btn_Info.SetPointArray(btn_Info_array);		
		

		btn_Help = new CButton(theGameView);
		btn_Help.SetText(res.getString(R.string.btn_Help));
		btn_Help.SetGrafik(R.drawable.button_menue);
		btn_Help.SetPos(62, 405);
		btn_Help_array = new  CLinearVectorCPointArray();
		btn_Help_array.SetTime(1500);
		btn_Help_array.SetStartbreich(-500, 505);
		btn_Help_array.SetEndbreich(62, 505);

		btn_Help.SetPointArray(btn_Help_array);

		btn_AboutUs = new CButton(theGameView);
		btn_AboutUs.SetText(res.getString(R.string.btn_AboutUs));
		btn_AboutUs.SetGrafik(R.drawable.button_menue);
		btn_AboutUs.SetPos(62, 490);
		btn_SurportUs_array = new  CLinearVectorCPointArray();
		btn_SurportUs_array.SetTime(1750);
		btn_SurportUs_array.SetStartbreich(500, 590);
		btn_SurportUs_array.SetEndbreich(62, 590);
		btn_AboutUs.SetPointArray(btn_SurportUs_array);
		
		btn_Login = new CButton(theGameView);
		btn_Login.SetText(res.getString(R.string.btn_Login));
		btn_Login.SetGrafik(R.drawable.button_menue);
		btn_Login.SetPos(62, 500);	
		btn_Login_array = new  CLinearVectorCPointArray();
		btn_Login_array.SetTime(1750);
		btn_Login_array.SetStartbreich(500, 500);
		btn_Login_array.SetEndbreich(62, 500);
		btn_Login.SetPointArray(btn_Login_array);
		
		btn_Back = new CButton(theGameView);
		btn_Back.SetText(res.getString(R.string.btn_Back));
		btn_Back.SetGrafik(R.drawable.button_menue);
		btn_Back.SetPos(62, 670);	
		btn_Back_array = new  CLinearVectorCPointArray();
		btn_Back_array.SetTime(1750);
		btn_Back_array.SetStartbreich(500, 670);
		btn_Back_array.SetEndbreich(62, 670);
		btn_Back.SetPointArray(btn_Back_array);	
		
		btn_Entername = new CButton(theGameView);
		btn_Entername.SetText(res.getString(R.string.btn_Entername));
		btn_Entername.SetGrafik(R.drawable.button_menue);
		btn_Entername.SetPos(62, 585);	
		btn_Entername_array = new  CLinearVectorCPointArray();
		btn_Entername_array.SetTime(1750);
		btn_Entername_array.SetStartbreich(500, 585);
		btn_Entername_array.SetEndbreich(62, 585);
		btn_Entername.SetPointArray(btn_Entername_array);	
		
		// Facebook like
		btn_Facebook_like = new CButton(theGameView);
		// Link buttons have no slide animation; draw_AboutUs sets their positions again on every
		// frame.
		btn_Facebook_like.SetGrafik(R.drawable.btn_facebook_like);
		btn_Facebook_like.SetPos(100, 310);
		
		btn_Facebook_like.SetDimension(1, 1);
		
		// Facebook teilen
		btn_Facebook_teilen = new CButton(theGameView);
		btn_Facebook_teilen.SetGrafik(R.drawable.btn_facebook_teilen);
		btn_Facebook_teilen.SetPos(200, 300);
		
		btn_Facebook_teilen.SetDimension(1, 1);
		
		// Google Play
		btn_Googleplay = new CButton(theGameView);
		btn_Googleplay.SetGrafik(R.drawable.btn_googleplay);
		btn_Googleplay.SetPos(300, 450);
		
		btn_Googleplay.SetDimension(1, 1);		
		

		
		
		TouchTimeDebug = System.currentTimeMillis() + 500;
		
		TimerWerbung = new CTimer();
		TimerWerbungFade = new CTimer();
		TimerWerbungText = new CTimer();
		
		nFrameWerbung = 0;
		nTextAnzeige = 0;


		// Makes sure a fresh menu starts outside network play and not as host.
		CEnumStates.SetNetwerkplay(false);   
		CEnumStates.SetNetwerkplayServer(false);	
		
	}	
	
	/**
	 * NETZWERKGAME and NETZWERKGAMEWAIT share the login-page handler. WAITFORCONNET falls to the
	 * default, so a touch on the start button there yields STARTGAME, which Logic's WAITFORCONNET
	 * case treats as going back.
	 */
	public void RunGameTouchEvent(MotionEvent event, float xd, float yd) {
		switch (nMenuSeite) {

        case ABOUTUS:
        	RunGameTouchEventSupportUs(event,xd,yd);
			break;
        case HELP:
        	RunGameTouchEventHelp(event,xd,yd); 
        	break;   
        case NETZWERKGAME:
        case NETZWERKGAMEWAIT:
        	RunGameTouchEventNetzMenue(event,xd,yd);
        	break;
		case SELECTPLAYER:
			RunGameTouchEventSelectPlayer(event,xd,yd);
        	break;   
        	
		default:        
        	RunGameTouchEventStartMenue(event,xd,yd);
		}

	}	

	
	/**
	 * Only ACTION_DOWN records a hit; any other event resets the code to NOTOUCH, which also
	 * clears a hit Logic has not yet used.
	 */
	public void RunGameTouchEventStartMenue(MotionEvent event, float xd, float yd) {
		nTrefferTouchMenue = NOTOUCH;
		if ( event.getAction() == MotionEvent.ACTION_DOWN ){ //TRUE: Eingabe in Spielfeld ist erfolgt
		    // Dividing by the scale factors maps screen pixels to layout coordinates; e.g. a touch
		    // at x 1080 with xd 2.0 becomes 540.
		    Point p = new Point();  //Umrechnung auf interne Werte
		    p.x = (int)(event.getX()/xd);
		    p.y = (int)(event.getY()/yd);
			
		    // Klick auf einen der Button
		    if(btn_Start.TouchEventTest(p))			nTrefferTouchMenue = STARTGAME;
		    if(btn_NetzWekgame.TouchEventTest(p))	nTrefferTouchMenue = NETZWERKGAME;
		    if(btn_AboutUs.TouchEventTest(p))		nTrefferTouchMenue = ABOUTUS;
		    if(btn_Info.TouchEventTest(p))			nTrefferTouchMenue = SHOWCARDS;
		    if(btn_Help.TouchEventTest(p))			nTrefferTouchMenue = HELP;

			
			// SoundAn Aus
			if( p.y > 0 && p.y < 50 ){			
			    if( p.x > 0 && p.x < 75 ){
					if(CEnumStates.GetSoundPlay() ){
						CEnumStates.SetSoundPlay(0);					
						if(TitelMusic != null) TitelMusic.pause();
						CEnumStates.SaveSharedSoundinfo();
						
					}else{
						CEnumStates.SetSoundPlay(1);					
						if(TitelMusic != null) TitelMusic.start();
						CEnumStates.SaveSharedSoundinfo();
					}						
				}
			    // EInstellung Grafikskalieren
				if( p.x > 500 && p.x < 540 && CEnumStates.GetSkalierenPossible() ){			
					if(CEnumStates.GetSkalieren() ){
						CEnumStates.SetSkalieren(false);			
					}else{
						CEnumStates.SetSkalieren(true );					
					}						
				}				
			}
			// Website links
			if( p.y > 750 && p.y < 820 ){			
			    if( p.x > 20 && p.x < 105 ){
			    	nTrefferTouchMenue = START_WEBKRANE;
			    }
			    if( p.x > 105 && p.x < 244 ){
			    	nTrefferTouchMenue = START_WEBBRUCKE;
			    }
			    if( p.x > 244 && p.x < 400 ){
			    	nTrefferTouchMenue = START_WEBVIADKUT;
			    }			    
			    if( p.x > 405 && p.x < 550 ){
			    	nTrefferTouchMenue = START_WEBDALAMA;
			    }
			}			
		}
	}
	
	/**
	 * Login and Back only record a hit, but the enter-name button calls StartEnterName immediately
	 * instead of going through Logic.
	 */
	public void RunGameTouchEventNetzMenue(MotionEvent event, float xd, float yd) {
		nTrefferTouchMenue = NOTOUCH;
		if ( event.getAction() == MotionEvent.ACTION_DOWN ){ //TRUE: Eingabe in Spielfeld ist erfolgt
		    Point p = new Point();  //Umrechnung auf interne Werte
		    p.x = (int)(event.getX()/xd);
		    p.y = (int)(event.getY()/yd);

		    // Klick auf einen der Button
		    if(btn_Login.TouchEventTest(p))			nTrefferTouchMenue = LOGINGAME;
		    if(btn_Back.TouchEventTest(p))			nTrefferTouchMenue = STARTGAME;
		    if(btn_Entername.TouchEventTest(p))		theGameView.StartEnterName();
		}
	}	
	
	/**
	 * About-us page: Back plus the three link buttons, each turned into its own hit code.
	 */
	public void RunGameTouchEventSupportUs(MotionEvent event, float xd, float yd) {
		nTrefferTouchMenue = NOTOUCH;
		if ( event.getAction() == MotionEvent.ACTION_DOWN ){ //TRUE: Eingabe in Spielfeld ist erfolgt
		    Point p = new Point();  //Umrechnung auf interne Werte
		    p.x = (int)(event.getX()/xd);
		    p.y = (int)(event.getY()/yd);

		    // Klick auf einen der Button			
			if(btn_Back.TouchEventTest(p))				nTrefferTouchMenue = STARTGAME;
			if(btn_Facebook_like.TouchEventTest(p))		nTrefferTouchMenue = FACEBOOK_LIKE;
			if(btn_Facebook_teilen.TouchEventTest(p))	nTrefferTouchMenue = FACEBOOK_TEILEN;
			if(btn_Googleplay.TouchEventTest(p))		nTrefferTouchMenue = GOOGLEPLAY;		
			
		}
	}
	
	public void RunGameTouchEventHelp(MotionEvent event, float xd, float yd) {
		nTrefferTouchMenue = NOTOUCH;
		if ( event.getAction() == MotionEvent.ACTION_DOWN ){ //TRUE: Eingabe in Spielfeld ist erfolgt
		    Point p = new Point();  //Umrechnung auf interne Werte
		    p.x = (int)(event.getX()/xd);
		    p.y = (int)(event.getY()/yd);
            if(btn_Back.TouchEventTest(p))			nTrefferTouchMenue = STARTGAME;
		}		
	}
	
	public void RunGameTouchEventSelectPlayer(MotionEvent event, float xd, float yd) {
		nTrefferTouchMenue = NOTOUCH;
		if ( event.getAction() == MotionEvent.ACTION_DOWN ){ //TRUE: Eingabe in Spielfeld ist erfolgt
		    Point p = new Point();  //Umrechnung auf interne Werte
		    p.x = (int)(event.getX()/xd);
		    p.y = (int)(event.getY()/yd);
			
		    // Klick auf einen der Button
			if(btn_Back.TouchEventTest(p))			nTrefferTouchMenue = STARTGAME;
			for(int iplayers = 0; iplayers < 5; iplayers++){
				if( NetPlayer[iplayers].bInit			&&
					NetPlayer[iplayers].btn_Player.TouchEventTest(p) 	){
					
					SetMenuSeite(WAITFORCONNET);//waiting for connection oder gleich Gamestart
					CEnumStates.SetGegenPlayerID(NetPlayer[iplayers].str_ID_netplayer);
					CEnumStates.SetGegenPlayerName(NetPlayer[iplayers].Name);

					WaitText = ".";
					WaitTime = System.currentTimeMillis() + 1000;
					nCountWaittime = 0;
					nCountWaittimeSave = 0;
				}				
			}

		}
	}
	
	/**
	 * The raised flag is used up by the draw method of the new page.
	 */
	private void SetMenuSeite(int tmp){
		nMenuSeite = tmp;
		InitMenuSeite = true;		
	}
	
	
	/**
	 * Restarts the music whenever sound is on and it has stopped, then uses the pending hit code
	 * for the current page. Each branch resets the code to NOTOUCH before acting, so an action
	 * runs only once.
	 */
	private void Logic() {//tmp Musicneu starten wenn nötig
		if(CEnumStates.GetSoundPlay() && TitelMusic != null ){
		
			if(!TitelMusic.isPlaying()) TitelMusic.start();
		}
		// Logic welche ausgeführt werden Kann
		switch (nMenuSeite) {

		case ABOUTUS:
			if(nTrefferTouchMenue == STARTGAME){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(1);
				bExitState = false;				
			}
			if( nTrefferTouchMenue == FACEBOOK_LIKE){
				nTrefferTouchMenue = NOTOUCH;
				 // Opens an external web page with an ACTION_VIEW intent started from the stored
				 // context.
				 Uri url = Uri.parse("https://www.facebook.com/pages/Beispielverein/100000000000000");
				 Intent in = new Intent(Intent.ACTION_VIEW,url);
			    	CEnumStates.GetContext().startActivity(in);		 
			}
			if( nTrefferTouchMenue == FACEBOOK_TEILEN){
				nTrefferTouchMenue = NOTOUCH;
				 Uri url = Uri.parse("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.facebook.com%2Fpages%2FBeispielverein%2F100000000000000%3Fref%3Dts&display=popup");
				 Intent in = new Intent(Intent.ACTION_VIEW,url);
			    	CEnumStates.GetContext().startActivity(in);		 
			}
			if( nTrefferTouchMenue == GOOGLEPLAY){
				nTrefferTouchMenue = NOTOUCH;
				 Uri url = Uri.parse("https://play.google.com/store/apps/details?id=qualedor.BridgequartettPro");
				 Intent in = new Intent(Intent.ACTION_VIEW,url);
			    	CEnumStates.GetContext().startActivity(in);		 
			}			
			
			break;
		case HELP:
			if(nTrefferTouchMenue == STARTGAME){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(1);
				bExitState = false;				
			}
		    break;
	    case WAITFORCONNET:
	    	// Runs once per WaitNetzwerk tick. Even ticks announce the wish to play with the
	    	// chosen opponent as server, and odd ticks ask whether someone wants to play with this
	    	// player; e.g. tick 1 asks, tick 2 announces.
	    	if(nCountWaittimeSave != nCountWaittime){
	    		nCountWaittimeSave = nCountWaittime;
	    		if( nCountWaittimeSave%2 == 0) NetzClient.SetHtmlSendText("BEFEHL="	+ CEnumStates.StateAsStr(CEnumStates.INTERNET_IWILLPLAYWITH)
					+ "&PARAMETER1="	+ CEnumStates.GetGegenPlayerID()
					+ "&PARAMETER2=Server" );
	    		else NetzClient.SetHtmlSendText("BEFEHL=" + CEnumStates.StateAsStr(CEnumStates.INTERNET_ISSOMEPLAYWITHME)+"&PARAMETER1=" + CEnumStates.GetGegenPlayerID());
	    	}
			// After 25 ticks (1 s plus 24 × 2 s, about 49 s) it gives up and returns to the login
			// page. nMenuSeite is assigned directly, so InitMenuSeite keeps its value.
			if(nCountWaittime >= 25){
				nMenuSeite = NETZWERKGAME;
				WaitText = "";
			}
			if(nTrefferTouchMenue == STARTGAME){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(1);
				bExitState = false;				
			}
			// HtmlListener set this code when the server confirmed a role, so the menu ends and
			// the network game starts.
			if(nTrefferTouchMenue == STARTGAMENETGAME){
				nTrefferTouchMenue = NOTOUCH;
				bExitState = true;				
			}
	    	break;
	    	
	    case SELECTPLAYER:
	    	// On the selection page, even ticks refresh the player list and odd ticks ask, with
	    	// parameter 0, whether someone has chosen this player.
	    	if(nCountWaittimeSave != nCountWaittime){
	    		nCountWaittimeSave = nCountWaittime;
	    		if( nCountWaittimeSave%2 == 0) NetzClient.SetHtmlSendText("BEFEHL="	+ CEnumStates.StateAsStr(CEnumStates.INTERNET_PLAYER_LIST)
					+ "&PARAMETER1="	+ CEnumStates.GetID() );
	    		else NetzClient.SetHtmlSendText("BEFEHL=" + CEnumStates.StateAsStr(CEnumStates.INTERNET_ISSOMEPLAYWITHME)+"&PARAMETER1=0");
	    	}
			if(nCountWaittime >= 25){
				nMenuSeite = NETZWERKGAME;
				WaitText = "";
			}
			if(nTrefferTouchMenue == STARTGAME){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(1);
				bExitState = false;				
			}
			// Set by HtmlListener when another player chose this one; it ends the menu state.
			if(nTrefferTouchMenue == STARTGAMENETGAME){
				bExitState = true;				
			}			
			break;
		case NETZWERKGAMEWAIT:
			// This page only times out here; the login reply itself is handled in HtmlListener.
			if(nCountWaittime >= 25){
				nMenuSeite = NETZWERKGAME;
				WaitText = "";			
			}
			break;

        case NETZWERKGAME:
        	if(nTrefferTouchMenue == STARTGAME){
				nTrefferTouchMenue = NOTOUCH;
        		SetMenuSeite(1);
        		bExitState = false;		
        	}
        	if(nTrefferTouchMenue == LOGINGAME){
				    	nTrefferTouchMenue = NOTOUCH;
				    	
						// Coordinates are scaled by 100, truncated and joined without a separator;
						// e.g. 51.5 and 13.25 give "51501325".
						double dNord = CEnumStates.GetGpsNord();
						double dOst =  CEnumStates.GetGpsOst();
						
						int nNord = (int)(100 * dNord);
						int nOst = (int)(100 * dOst);
					    
						String str_Parameter2 = "&PARAMETER2=" + Integer.toString(nNord)	+ Integer.toString(nOst);
											
						// Whitespace, '=' and '&' are removed from the name so it cannot break the
						// key=value&... layout of the request.
						String str_Parametertmp3 = CEnumStates.GetPlayerName().replaceAll("\\s+","");  
						str_Parametertmp3 = str_Parametertmp3.replaceAll("=", "");
						String str_Parameter1 = "&PARAMETER1=" + str_Parametertmp3.replaceAll("&", "");
											
				      	NetzClient.SetHtmlSendText("BEFEHL="+CEnumStates.StateAsStr(CEnumStates.INTERNET_PLAYER_ANMELDUNG)+str_Parameter1+str_Parameter2);
				    	WaitText = ".";
				    	WaitTime = System.currentTimeMillis() + 1000;
				    	nCountWaittime = 0;
				    	SetMenuSeite(NETZWERKGAMEWAIT);
				    	// Cleared after SetMenuSeite because NETZWERKGAMEWAIT reuses
				    	// draw_Netzwerkgame, and the login-page animations should not replay.
				    	InitMenuSeite = false;						    
			}
        	break;

		// Start menu: STARTGAME ends the menu in single mode and SHOWCARDS ends it in show mode;
		// the other codes only change page.
		default:
			if(nTrefferTouchMenue == STARTGAME){
				bExitState = true;
				nTrefferTouchMenue = NOTOUCH;
				
				CEnumStates.SetPlaymode(CEnumStates.PLAYMODE_SINGLE);	
			}
        	if(nTrefferTouchMenue == NETZWERKGAME){
				nTrefferTouchMenue = NOTOUCH;
        		SetMenuSeite(NETZWERKGAME);
        	}
			if(nTrefferTouchMenue == HELP){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(HELP);
			}
			if(nTrefferTouchMenue == ABOUTUS){
				nTrefferTouchMenue = NOTOUCH;
				SetMenuSeite(ABOUTUS);
			}
			if(nTrefferTouchMenue == SHOWCARDS){
				nTrefferTouchMenue = NOTOUCH;
				CEnumStates.SetPlaymode(CEnumStates.PLAYMODE_SHOW);
				bExitState = true;
			}
			break;
		}
	}

	
	/**
	 * On entering the page, the five slide-in animations start once; after that, each frame draws
	 * the background, the icons, the sponsor, the buttons and the logo.
	 */
	private void draw_Startgame(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Start_array.Start();
			btn_NetzWekgame_array.Start();
			btn_Info_array.Start();
			btn_Help_array.Start();
			btn_SurportUs_array.Start();

			InitMenuSeite = false;						
		}
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);
		
		// The sound icon shows frame 1 when sound is on; the zoom icon shows frame 0 when scaling
		// is on and is drawn only when scaling is possible, which matches its touch range.
		if(CEnumStates.GetSoundPlay() ) SoundOnOff.SetFrame(1); 
		else 	SoundOnOff.SetFrame(0); 
		SoundOnOff.SetXY(4,0);
		SoundOnOff.draw(canvas);
		
		if(CEnumStates.GetSkalierenPossible()){
			if(CEnumStates.GetSkalieren() ) ZoomOnOff.SetFrame(0); 
			else 	ZoomOnOff.SetFrame(1); 
			ZoomOnOff.SetXY(495,0);
			ZoomOnOff.draw(canvas);
		}
		// Sponsorbild im Bereich der Webseitelinks
	 	if(Sponsorklein != null && Sponsorklein.GetImage() != null){
	  		Sponsorklein.SetXY(180,758);
	  		Sponsorklein.draw(canvas);
	 	}
		// Menupunkte
		btn_Start.draw(canvas);
		btn_NetzWekgame.draw(canvas);
		
		btn_Info.draw(canvas);
		btn_Help.draw(canvas);
		btn_AboutUs.draw(canvas);
		// Drawn last so the animated logo lies on top of the buttons.
		drawLogo(canvas);
	
	}

	/**
	 * On entering the page, the Back animation and the 5 s frame and text timers start, and the
	 * first text and full-alpha frame are shown.
	 */
	private void draw_AboutUs(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Back_array.Start();
			TimerWerbung.Starttimer(5000);
			TimerWerbungText.Starttimer(5000);
			bWerbungDisplay = true;
			InitMenuSeite = false;						
			nTextAnzeige = 0;
		}
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);

		// A translucent white panel (alpha 200) behind the page content.
		Rect rWerbungNawigationsleiste = new Rect(10,40,0 + TitelBild.GetnWidthd() -10,660);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rWerbungNawigationsleiste, paint);
		

		// Advert cycle: a frame shows at full alpha for 5 s; when the timer runs out, a 1 s fade
		// with values 0 to 255 starts. During the fade the current frame is drawn with alpha 255−v
		// and the next with v (v 64 gives 191 and 64), then the frame index advances and the 5 s
		// display restarts.
		if(bWerbungDisplay){
			if(TimerWerbung.Gettime() > 0){
				Werbung.SetFrame(nFrameWerbung % 5);				
				Werbung.SetXY(120,50);
				Werbung.SetAlpha(255);
				Werbung.draw(canvas);
			} else {
				TimerWerbungFade.Starttimer(1000);
				TimerWerbungFade.SetWerteBereich(0, 255);
				bWerbungDisplay = false;
				Werbung.draw(canvas);
			}
		}else{

			if(TimerWerbungFade.Gettime() > 0){
				Werbung.SetFrame(nFrameWerbung % 5);				
				Werbung.SetXY(120,50);
				
				Werbung.SetAlpha((int)(255-TimerWerbungFade.GetTimerWert()));
				Werbung.draw(canvas);
				
				Werbung.SetFrame((nFrameWerbung+1) % 5);		
				Werbung.SetXY(120,50);
				Werbung.SetAlpha((int)TimerWerbungFade.GetTimerWert());
				Werbung.draw(canvas);		
			}
			else {
				nFrameWerbung++;
				TimerWerbung.Starttimer(5000);
				bWerbungDisplay = true;
				Werbung.draw(canvas);
			}
			
		}

		
		
		
		// Text Über uns
		paint_Text.setTextSize(20);      
		paint_Text.setTextAlign(Paint.Align.LEFT);
			
		// The text changes each time its timer runs out: 3.5 s per text, but the text at index 11
		// stays for 10 s, after which the index wraps to 0. The very first text shows for the 5 s
		// started on entry.
		if(TimerWerbungText.Gettime() == 0){
			TimerWerbungText.Starttimer(3500);
			nTextAnzeige++;
			if(nTextAnzeige == 11){ //Kauf des Textes nach vorne
				TimerWerbungText.Starttimer(10000);
			}
			if(nTextAnzeige > 11)nTextAnzeige = 0;
		}
		final Resources res = theGameView.getResources();	
		String tmp;
		
		Rect WbenentwicklungText = new Rect(0,0,520,220);
		// Index 0 keeps this default; the switch replaces it for 1 to 11.
		tmp = res.getString(R.string.helptext_Aboutus_1);
		switch (nTextAnzeige) {				
		case 1: tmp = res.getString(R.string.helptext_Aboutus_2); break;
		case 2: tmp = res.getString(R.string.helptext_Aboutus_3); break;
		case 3: tmp = res.getString(R.string.helptext_Aboutus_4); break;
		case 4: tmp = res.getString(R.string.helptext_Aboutus_5); break;
		case 5: tmp = res.getString(R.string.helptext_Aboutus_6); break;
		case 6: tmp = res.getString(R.string.helptext_Aboutus_7); break;
		case 7: tmp = res.getString(R.string.helptext_Aboutus_8); break;
		case 8: tmp = res.getString(R.string.helptext_Aboutus_9); break;
		case 9: tmp = res.getString(R.string.helptext_Aboutus_10); break;
		case 10: tmp = res.getString(R.string.helptext_Aboutus_11); break;
		case 11: tmp = res.getString(R.string.helptext_Aboutus_12); break;
		}
		paint_Text.setTextSize(32);
		// Wrapped within a 520-pixel width starting at (20, 350).
		drawMultilineText(tmp, 20, 350, paint_Text, canvas, 32,WbenentwicklungText);
	
		Rect  WbUnterstuetzenText = new Rect(0,0,520,220);	
		tmp = res.getString(R.string.helptext_Suoport_us);
		paint_Text.setTextSize(28);
		drawMultilineText(tmp, 20, 400, paint_Text, canvas, 24,WbUnterstuetzenText);

		
		Rect WbFacebookText = new Rect(0,0,520,220);	
		tmp = res.getString(R.string.helptext_Facebook);
		paint_Text.setTextSize(20);
		drawMultilineText(tmp, 20, 450, paint_Text, canvas,20,WbFacebookText);
		

		Rect  KauftappText = new Rect(0,0,520,220);	
		tmp = res.getString(R.string.helptext_Kauftapp);
		drawMultilineText(tmp, 20, 610, paint_Text, canvas, 20,KauftappText);
		

	
		
		//Ddraw Facebookbuttons
		btn_Facebook_like.SetPos(100, 460);
		btn_Facebook_like.draw(canvas);
		btn_Facebook_teilen.SetPos(250, 470);
		btn_Facebook_teilen.draw(canvas);
		btn_Googleplay.SetPos(350, 540);
		btn_Googleplay.draw(canvas);
		
		btn_Back.draw(canvas);
	}
	/**
	 * Help page: help image, a translucent band and the two rule texts wrapped inside it, plus the
	 * Back button.
	 */
	private void draw_Help(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Back_array.Start();
			InitMenuSeite = false;						
		}
		HelpBild.SetFrame(0);//aktuelles Frame auswählen
		HelpBild.SetXY(0,0);
		HelpBild.draw(canvas);
		
		
		Rect rWerbungNawigationsleiste = new Rect(10,535,0 + TitelBild.GetnWidthd() - 10,650);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rWerbungNawigationsleiste, paint);
		

		paint_Text.setTextSize(20);      
		paint_Text.setTextAlign(Paint.Align.LEFT);	
		final Resources res = theGameView.getResources();
		Rect drawSpace = new Rect(0, 550,500, 590);
		String tmp = res.getString(R.string.helptext_Regel1);
		drawMultilineText(tmp, 20, 560, paint_Text, canvas,22,drawSpace);
		
		Rect drawSpace2 = new Rect(0, 600,500, 650);
		tmp = res.getString(R.string.helptext_Regel2);
		drawMultilineText(tmp, 20, 610, paint_Text, canvas,22,drawSpace2);
		
		btn_Back.draw(canvas);
	}
	
	private void draw_NetzwerkgameNoSponsor(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Back_array.Start();
			InitMenuSeite = false;						
		}
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);
		Rect rNawigationsleiste = new Rect(0,0,0 + TitelBild.GetnWidthd(),0 + TitelBild.GetnHeightd());
		paint.setColor(Color.BLACK);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rNawigationsleiste, paint);
		
		Rect rNawigationsleisteschwarz = new Rect(20,100,0 + TitelBild.GetnWidthd() - 20,500);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rNawigationsleisteschwarz, paint);
	
	   paint_Text.setTextSize(30);      
	   paint_Text.setTextAlign(Paint.Align.LEFT);
		
		final Resources res = theGameView.getResources();
		
		String tmp = res.getString(R.string.NoSonsor);
		Rect drawSpace = new Rect(0, 0,520, 250);
		drawMultilineText(tmp, rNawigationsleisteschwarz.left, rNawigationsleisteschwarz.top + 200, paint_Text, canvas,30,drawSpace);				
				
		btn_Back.draw(canvas);
	}
		
	/**
	 * Login page, also used while the login reply is awaited: a panel with instructions, the
	 * player's ID, name, position, version and game ID, the three buttons, and the wait dots.
	 */
	private void draw_Netzwerkgame(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Login_array.Start();
			btn_Back_array.Start();
			btn_Entername_array.Start();
			InitMenuSeite = false;						
			
		}
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);
		Rect rWerbungNawigationsleiste = new Rect(20,100,0 + TitelBild.GetnWidthd() - 20,500);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rWerbungNawigationsleiste, paint);
		
		paint_Text.setTextSize(40);      
		paint_Text.setTextAlign(Paint.Align.LEFT);	
		final Resources res = theGameView.getResources();
		String tmp = res.getString(R.string.helptext_Login);
		Rect drawSpace = new Rect(0, 0,520, 250);
		drawMultilineText(tmp, rWerbungNawigationsleiste.left, rWerbungNawigationsleiste.top + 200, paint_Text, canvas,40,drawSpace);
		
		paint_Text.setTextSize(25);    		
		String tmp2 = res.getString(R.string.helptext_Login2);
		Rect drawSpace2 = new Rect(0, 0,500, 250);
		drawMultilineText(tmp2, rWerbungNawigationsleiste.left, rWerbungNawigationsleiste.top + 300, paint_Text, canvas,25,drawSpace2);
		
		paint_Text.setTextSize(20);		
		String Stringtmp = "ID:" + CEnumStates.GetID();
		canvas.drawText(Stringtmp, 30, 120, paint_Text);		
		
		
		String str_Parametertmp  =  "Name:" + CEnumStates.GetPlayerName();
		String str_Parameter1 = str_Parametertmp.replaceAll("\\s+","");  
		
		canvas.drawText(str_Parameter1, 30, 140, paint_Text);		
		
		
		canvas.drawText( "Position:", 30, 160, paint_Text);		
			
		int Stundenzahl,Minutenzahl,Sekundenzahl;
		double Pos ,InSekunden;
		// Decimal degrees become degrees, minutes and seconds by truncation; e.g. 51.5 gives rest
		// 0.5, which is 1800 s, so 30 minutes and 0 seconds, shown as "51'30.0".
		Pos = CEnumStates.GetGpsNord();
		Stundenzahl =(int)Pos;
		double Rest = Pos-Stundenzahl;
		InSekunden = 3600*Rest;
		Minutenzahl = (int)InSekunden/60;
		Sekundenzahl = (int)InSekunden-(Minutenzahl*60);
		String StringPosAsSting = Integer.toString(Stundenzahl) + "'" + Integer.toString(Minutenzahl) + "." +Integer.toString(Sekundenzahl);
		
		String StringNordtmp = "Nord:" + StringPosAsSting;
		canvas.drawText(StringNordtmp, 30, 180, paint_Text);	
		
		Pos = CEnumStates.GetGpsOst();
		Stundenzahl =(int)Pos;
		Rest = Pos-Stundenzahl;
		InSekunden = 3600*Rest;
		Minutenzahl = (int)InSekunden/60;
		Sekundenzahl = (int)InSekunden-(Minutenzahl*60);
		StringPosAsSting = Integer.toString(Stundenzahl) + "'" + Integer.toString(Minutenzahl) + "." +Integer.toString(Sekundenzahl);
		String StringOsttmp = "Ost:" + StringPosAsSting;
		canvas.drawText(StringOsttmp, 170, 180, paint_Text);	
		
		
		
		
		String Stringtmp2 = "Version:" + Integer.toString(CEnumStates.GetVersion());
		canvas.drawText(Stringtmp2, 30, 200, paint_Text);
		
		String Stringtmp3 = "GameID:" + Integer.toString(CEnumStates.GetGameID());
		canvas.drawText(Stringtmp3, 30, 220, paint_Text);
		
	
		btn_Entername.draw(canvas);
		btn_Login.draw(canvas);
		btn_Back.draw(canvas);
		
		// WaitNetzwerk runs on this page too, so the tick counter that Logic's timeout reads keeps
		// advancing while the login reply is awaited.
		WaitNetzwerk(canvas);
	}

	

	
	/**
	 * Shows waiting text until slot 0 is filled, then one button per filled slot, 50 pixels apart
	 * from y 200 (slot 2 at y 300).
	 */
	private void draw_NetzwerkgameSelectPlayer(Canvas canvas) {
		if(InitMenuSeite == true){
			btn_Back_array.Start();
			InitMenuSeite = false;						
		}
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);
		Rect rWerbungNawigationsleiste = new Rect(20,100,0 + TitelBild.GetnWidthd() - 20,600);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rWerbungNawigationsleiste, paint);
		
		paint_Text.setTextSize(40);      
		if( !NetPlayer[0].bInit ){
			paint_Text.setTextAlign(Paint.Align.CENTER);			
	
			canvas.drawText("Warten auf Player", 270, 150, paint_Text);
		}
		else{
			paint_Text.setTextAlign(Paint.Align.CENTER);			
			
			canvas.drawText("SELECTPLAYER", 270, 150, paint_Text);
			for(int iplayers = 0; iplayers < 5; iplayers++){
				
				if(NetPlayer[iplayers].bInit){
					NetPlayer[iplayers].btn_Player.SetText(NetPlayer[iplayers].Name);
					NetPlayer[iplayers].btn_Player.SetPos(20, iplayers*50 + 200);
					NetPlayer[iplayers].btn_Player.draw(canvas);
				}
				
			}
		}
		
		btn_Back.draw(canvas);
		
		WaitNetzwerk(canvas);		
	}

	/**
	 * Connecting page: shows the player's ID and a connecting message, using whatever size and
	 * alignment paint_Text last had, plus the wait dots.
	 */
	private void draw_NetzwerkgameWaitPlayer(Canvas canvas) {
		TitelBild.SetFrame(0);//aktuelles Frame auswählen
		TitelBild.SetXY(0,0);
		TitelBild.draw(canvas);
		Rect rWerbungNawigationsleiste = new Rect(20,100,0 + TitelBild.GetnWidthd() - 20,600);
		paint.setColor(Color.WHITE);		
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(200);			
		canvas.drawRect(rWerbungNawigationsleiste, paint);
		
		String Stringtmp = "DEINE ID" + CEnumStates.GetID();
		canvas.drawText(Stringtmp, 0, 200, paint_Text);
		
		canvas.drawText("Verbinde mit Player", 270, 370, paint_Text);
		
		WaitNetzwerk(canvas);
	}
	
	
	
	/**
	 * When WaitTime has passed, adds a dot, schedules the next tick 2 s later and counts it; Logic
	 * reacts to the changed count.
	 */
	private void WaitNetzwerk(Canvas canvas) {
		if(WaitTime < System.currentTimeMillis()){
			
			WaitText = WaitText + ".";
			WaitTime = System.currentTimeMillis() + 2000;
			nCountWaittime ++;
		}		
		canvas.drawText(WaitText, 0, 760 , paint_Text);
	}
	
	/**
	 * Each letter's height offset is the sum of two cosines of amplitude 30, so it ranges from −60
	 * to 60. The phases advance per frame (0.15 and 0.05) and per letter (0.5). After the seventh
	 * letter a second row starts 30 pixels lower at x 50, with an extra phase step of 1.5.
	 */
	private void drawLogo(Canvas canvas) {
		String tmp = "SachsenQuartett";
		Logotext_x = 65;		
		
		double Logotexthigh2 = Logotexthigh+Logotexthigh3;
		Logotexthigh+= 0.15;
		Logotexthigh3+= 0.05;		
		int Offset_Y = 0;
		 for (int i=0; i<tmp.length(); i++) {
	    	double offset_y = Math.cos(Logotexthigh) * 30.0;
	    	double offset_y2 = Math.cos(Logotexthigh2) * 30.0;
	    	Logotexthigh2+= 0.5;	    	
	    	PixelFont.SetXY(Logotext_x, Logotext_y+Offset_Y+(int)(offset_y+offset_y2));
	    	PixelFont.drawLetter(canvas,tmp.charAt(i));		       	
	    	
	    	// Subtracting 15 from each letter's spacing makes neighbouring letters overlap
	    	// slightly.
	    	Logotext_x+=  PixelFont.GetAbstand_XBuchstabe(tmp.charAt(i));
	    	Logotext_x-= 15;
	    	if(i == 6) {Offset_Y = 30; Logotexthigh2+=1.5; Logotext_x = 50;}
		}				
	}
	
	/**
	 * Greedy word wrap: words are added to the line while its measured width fits
	 * drawSpace.width(); only the width of drawSpace is used. Measurement uses a default Paint at
	 * fontSize, not the paint that does the drawing.
	 */
	private void drawMultilineText(String str, int x, int y, Paint paint, Canvas canvas, int fontSize, Rect drawSpace) 
	{
	    int nowlineHeight = 0;
	    String[] strArray = str.split(" ");
	    int lineHeight = calculateHeightFromFontSize(str, fontSize);
	    // The compound assignment truncates back to int; e.g. a height of 23 becomes 27 (27.6).
	    lineHeight *= 1.2;
	    String drawLine = "";

	    for (int i=0; i<strArray.length; i++) {
	    	// drawLine starts empty, so the first line begins with a space.
	    	String testStr = drawLine + " " + strArray[i]; 
	        int testWidth = calculateWidthFromFontSize(testStr, fontSize);
	        if (testWidth <= drawSpace.width()) {
	        	drawLine = drawLine + " " + strArray[i];
	        }
	        else {
		    	canvas.drawText(drawLine, x, y+nowlineHeight, paint);
		    	nowlineHeight += lineHeight; //Zeilenumbruch
		    	drawLine = strArray[i];
	        }
	    }
	    canvas.drawText(drawLine, x, y+nowlineHeight, paint);
	}

	/**
	 * Builds a fresh Paint with only the text size set and returns the width of the text's bounds.
	 */
	private int calculateWidthFromFontSize(String testString, int currentSize) {
	    Rect bounds = new Rect();
	    Paint paint = new Paint();
	    paint.setTextSize(currentSize);
	    paint.getTextBounds(testString, 0, testString.length(), bounds);
	    return (int)Math.ceil(bounds.width());
	}
	
	/**
	 * Same measurement as the width helper, returning the bounds height instead.
	 */
	private int calculateHeightFromFontSize(String testString, int currentSize) {
	    Rect bounds = new Rect();
	    Paint paint = new Paint();
	    paint.setTextSize(currentSize);
	    paint.getTextBounds(testString, 0, testString.length(), bounds);
	    return (int)Math.ceil(bounds.height());
	}
	
	/**
	 * Resets the shared text paint to black, full alpha, non-bold, size 48 and centred before
	 * drawing the loading text.
	 */
	public void LoadGame(Canvas canvas){
	    paint_Text.setColor(Color.BLACK);
	    paint_Text.setAlpha(255);
	    paint_Text.setFakeBoldText(false);
	    paint_Text.setTextSize(48);      
		paint_Text.setTextAlign(Paint.Align.CENTER);

		canvas.drawText("Loading...", 253, 390, paint_Text);
	}

	/**
	 * NETZWERKGAMEWAIT reuses the login-page drawing; unknown pages, including page 1, draw the
	 * start menu.
	 */
	private void draw(Canvas canvas) {
		// Logic welche ausgeführt werden Kann
				switch (nMenuSeite) {

		        case ABOUTUS:
		        	draw_AboutUs(canvas);
					break;
		        case HELP:
		        	draw_Help(canvas);
		            break;
	            case NETZWERKGAME:
	            	draw_Netzwerkgame(canvas);
	            	break;
	            case WAITFORCONNET:
	            	draw_NetzwerkgameWaitPlayer(canvas); 
	            	break;
	            case NETZWERKGAMEWAIT:
	            	draw_Netzwerkgame(canvas);
	            	break;
	            case SELECTPLAYER:
	            	draw_NetzwerkgameSelectPlayer(canvas); 
	            	break;

				default:
					draw_Startgame(canvas);
					break;
				}
	}
	


	/**
	 * Logic runs before draw, so a page change made in Logic is drawn in the same frame with
	 * InitMenuSeite still raised.
	 */
	public boolean RunState(Canvas canvas) {
		Logic();		
		draw(canvas);
		if(bExitState){		
			NetzClient.SetListener(null);
			
			if(TitelMusic != null) TitelMusic.stop();
			return false;
		}

		return true; // Das bedeutet spiel gehört weiter
	}
	
    /**
     * The back key ends the whole process with System.exit; every other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean bPlaying = false;

		if(keyCode == KeyEvent.KEYCODE_BACK){
			System.exit(0);
			bPlaying = true;
		}		
		
	return bPlaying; // alle anderen Aktionen vom Handy werden nicht beachtet
	}
	
    public void onPause(){
		if(TitelMusic != null) TitelMusic.pause();
    }
    /**
     * Resumes the music only when the sound setting is on.
     */
    public void onResume(){
		
    	if(TitelMusic != null  && CEnumStates.GetSoundPlay()) TitelMusic.start();

    }
    
	/**
	 * Non-static inner class, so its constructor can build its button from the enclosing
	 * theGameView.
	 */
	public class CNetPlayer {
		public String  Name = "";//Platzhalter
		public int ID = 0;
		public String  str_ID_netplayer = "";
		/**
		 * Set only for entries taken from a server player list; the placeholders keep it false.
		 */
		public boolean bInit = false;
		CButton 		btn_Player;
		
		public CNetPlayer(){
			btn_Player = new CButton(theGameView);
			btn_Player.SetGrafik(R.drawable.button_player);
		}

		
	}    
    
	
}
