/*
 * Runs the app's screens (logo, menu, game and game over) and steps each one through the phases
 * init, start, run, exit and destroy. nState holds the screen and nGameState its phase; StateLoop
 * performs one phase per call, and each phase method sets the next one. Exit_State picks
 * nNextState and DestroyState switches to it, so the next call initialises the new screen. The
 * game screen object is created once and kept, while the logo, menu and game-over objects are
 * created in Init_State and dropped in DestroyState. Touch, key, pause and resume calls go to the
 * current screen.
 */
package qualedor.SachsenQuartett;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class CStateMachine {
	
	public  static final int STATE_GAMEOVER=0;
	public static final int STATE_THEGAME=1;
	public static final int STATE_MENUE=2;
	public static final int STATE_FIRSTSTART=3;
	public static final int STATE_WARTEN=4;

	/**
	 * Phase values for nGameState; each phase method sets the next one.
	 */
	private static final int START_STATE = 1;
	private static final int RUN_STATE = 2;
	private static final int EXIT_STATE = 3;	
	private static final int DESTROY_STATE = 4;	
	private static final int INIT_STATE=0;

	private static final int TRUE = 1;
	private static final int FALSE = 0;

	private boolean bRunState=true;
	private boolean bDebugMode=false;
	
	private boolean bDisplayFPS=true;
	private boolean bDisplayInfo=true;
	private boolean bDisplayTouch=true;
	private long tMessTimer;
	private int nFrameCount;
	private int nFramePerSek;
	private float fTouch_x;
	private float fTouch_y;
	private float fTouch_xd;
	private float fTouch_yd;
	private float fTouch_x2;
	private float fTouch_y2;
	private float fTouch_xd2;
	private float fTouch_yd2;
	private int nTouchAction;
	
	private TheMenueState Menue;
	private TheGameState TheGame;
	private TheGameOverState GameOver;
	private TheLogoState Logo;
	
	/**
	 * Static, so all instances share it; it is created and started in InitStateMachine, registered
	 * with CEnumStates and given to each new menu screen.
	 */
	private static HTMLClient NetzClient;
	
	private Context thecontext;
	private GameView theGameView;
	
	private int nState;
	private int nGameState;
	private int nNextState;
	/**
	 * Result of TheGame.GameOverTest(1), taken when the game exits outside PLAYMODE_SHOW and
	 * passed to the new game-over screen in Init_State.
	 */
	private int nGameoverinfo;
	private float fdensity;
	
	public CStateMachine(GameView theGameView, Context context){
		this.theGameView=theGameView;
		thecontext=context;
		
    	theGameView.findViewById(R.id.myEdit);
    	CEnumStates.SetContext(context);
		fdensity=theGameView.getResources().getDisplayMetrics().density;
		InitStateMachine();
	}
	private void SetDensity(){
		fdensity=theGameView.getResources().getDisplayMetrics().density;
	}
	
	private void InitStateMachine(){
		
		nGameState=INIT_STATE;
		nFramePerSek=60;
		nFrameCount=0;
		tMessTimer=0;
		fTouch_x=0;
		fTouch_y=0;
		
		DebugHelpAusgabe= new DebugHelp();
			
		NetzClient = new HTMLClient();
		NetzClient.start();
		CEnumStates.SetHtmlClient(NetzClient);

		TheGame = new TheGameState(theGameView);
		// Only the screen is chosen here; nGameState is INIT_STATE, so the first StateLoop call
		// creates the logo.
		nState=STATE_FIRSTSTART;
	}
	
	private void Init_State(Canvas canvas){
		// Every screen but the logo first calls TheGame.LoadGame with this canvas; an nState with
		// no case still moves on to START_STATE.
		switch (nState) {
		case STATE_GAMEOVER:
			TheGame.LoadGame(canvas);
			GameOver = new TheGameOverState(theGameView);
			GameOver.Init();
			GameOver.SetGameover(nGameoverinfo);
			break;
		case STATE_MENUE:
			TheGame.LoadGame(canvas);
			Menue = new TheMenueState(theGameView,NetzClient);
			Menue.Init();
			break;
		case STATE_THEGAME:
			TheGame.LoadGame(canvas);

			break;
		case STATE_FIRSTSTART:
			Logo = new TheLogoState(theGameView);
			Logo.Init();
			break;
		}
		nGameState=START_STATE;
	}
	
	
	int GetAktivState()
	{
		return nState;
		
	}
	
	/**
	 * nNextState was set by Exit_State; after the switch, the next StateLoop call initialises that
	 * screen. TheGame is never dropped here.
	 */
	private void DestroyState(Canvas canvas){
		TheGame.LoadGame(canvas);
		switch (nState) {
		case STATE_GAMEOVER:
			GameOver = null;
			break;
		case STATE_MENUE:
			Menue = null;
			break;
		case STATE_FIRSTSTART:
			Logo = null;
			break;
		}
		nGameState=INIT_STATE;
		nState=nNextState;
		System.gc();
	}
	public void onPause(){
		// The null checks cover the time before Init_State builds the screen object, for example
		// right after construction, when nState is the logo but Logo is still null.
		switch (nState) {	
		case STATE_FIRSTSTART:			
			if(Logo!=null)
				Logo.onPause();
			break;
		case STATE_MENUE:
			if(Menue!=null)
				Menue.onPause();
			break;
		case STATE_THEGAME:
			if(TheGame!=null)
				TheGame.onPause();
			break;
		case STATE_GAMEOVER:
			if(GameOver!=null)
				GameOver.onPause();
			break;
		}
	}
	public void onResume(){
		switch (nState) {	
		case STATE_FIRSTSTART:			
			if(Logo!=null)
				Logo.onResume();
			break;
		case STATE_MENUE:
			if(Menue!=null)
				Menue.onResume();
			break;
		case STATE_THEGAME:
			if(TheGame!=null)
				TheGame.onResume();
			break;
		case STATE_GAMEOVER:
			if(GameOver!=null)
				GameOver.onResume();
			break;
		}
	}
	
	private void Start_State(Canvas canvas){
		TheGame.LoadGame(canvas);
		switch (nState) {
		case STATE_THEGAME:
			TheGame.ResetLevel();
			break;
		case STATE_MENUE:
			Menue.Start_State();
			break;
		case STATE_FIRSTSTART:			
			break;
		case STATE_GAMEOVER:

			break;
		}
		nGameState=RUN_STATE;
	}
	private void Exit_State(Canvas canvas){
		TheGame.LoadGame(canvas);
		// The logo and game-over screens lead to the menu, the menu leads to the game, and the
		// game leads to game over, or back to the menu in PLAYMODE_SHOW.
		switch (nState) {
		case STATE_MENUE:
			nNextState=STATE_THEGAME;				
			break;
		case STATE_THEGAME:
			if  (CEnumStates.GetPlaymode()==CEnumStates.PLAYMODE_SHOW){
				nNextState=STATE_MENUE;
			}else{
				nGameoverinfo=TheGame.GameOverTest(1);
				nNextState=STATE_GAMEOVER;
			}
			break;
		case STATE_GAMEOVER:
			nNextState=STATE_MENUE;
			break;
		case STATE_FIRSTSTART:			
			nNextState=STATE_MENUE;
			break;
		}
		nGameState=DESTROY_STATE;
	}
	private void drawWhite(Canvas canvas) {
		Paint paint=new Paint();
		Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect, paint);
	}
	
	private void RunGame_Debug(Canvas canvas){
		if (bDebugMode){
			long tMessTimerAkt=System.currentTimeMillis();
			if (bDisplayTouch){
				String Stringtmp="Touch X:"+Float.toString(fTouch_x)+"/"+Float.toString(fTouch_xd)+"--Y:"+Float.toString(fTouch_y)+"/"+Float.toString(fTouch_yd)+"A:"+Integer.toString(nTouchAction);
				DebugHelp.Display(20, 70, canvas, Stringtmp);
				if (fTouch_x>0){
					Stringtmp="Touch2 X:"+Float.toString(fTouch_x2)+"/"+Float.toString(fTouch_xd2)+"--Y:"+Float.toString(fTouch_y2)+"/"+Float.toString(fTouch_yd2);
					DebugHelp.Display(20, 90, canvas, Stringtmp);
				}
			}
			if (bDisplayInfo){
				int ntheGameViewX=theGameView.getWidth();
				int ntheGameViewY=theGameView.getHeight();
				// Size in density-independent units: a 1080-pixel width at density 3.0 shows as
				// 360.
				int ntheGameViewWorkX=(int)(theGameView.getWidth()/fdensity);
				int ntheGameViewWorkY=(int)(theGameView.getHeight()/fdensity);
				String Stringtmp="Display X:"+Integer.toString(ntheGameViewX)+"("+Integer.toString(ntheGameViewWorkX)+")/Y:"+Integer.toString(ntheGameViewY)+"("+Integer.toString(ntheGameViewWorkY)+") d="+Float.toString(fdensity);
				DebugHelp.Display(20, 50, canvas, Stringtmp);
			}
			
			if (bDisplayFPS){
				String Stringtmp="FPS:"+Integer.toString(nFramePerSek);
				DebugHelp.Display(20, 30, canvas, Stringtmp);
				
				nFrameCount++;
				
				// tMessTimer starts at 0, so the first counted frame already sets nFramePerSek to
				// 1; after that it takes the frame count of each span of at least 1000 ms.
				if (tMessTimerAkt-tMessTimer>=1000){
					nFramePerSek=nFrameCount;
					nFrameCount=0;
					tMessTimer=tMessTimerAkt;
				}
			}
		}
	}
	private void RunGameTouchEvent_Debug(MotionEvent event,float xd,float yd) {
		
		// Scaled by the caller's factors and truncated. When only one pointer is down, the scaled
		// second-pointer values are zeroed, but the raw ones keep their last values.
		fTouch_xd=(int)(event.getX()/xd);
		fTouch_yd=(int)(event.getY()/yd);
		nTouchAction=event.getAction();
		if (event.getPointerCount()>1){
			fTouch_x2=(int)event.getX(1);
			fTouch_y2=(int)event.getY(1);
			fTouch_xd2=(int)(event.getX(1)/xd);
			fTouch_yd2=(int)(event.getY(1)/yd);
		}else
		{
			fTouch_xd2=0.0f;
			fTouch_yd2=0.0f;
		}
	}
	
	private void RunGame(Canvas canvas){
		boolean bState = false;
		
		switch (nState) {
		case STATE_FIRSTSTART:
			bState=Logo.RunState(canvas);
			break;
			
		case STATE_MENUE:
			 bState=Menue.RunState(canvas);
			 break;
		case STATE_THEGAME:
			bState=TheGame.RunState(canvas);
			break;
		case STATE_GAMEOVER:
			bState=GameOver.RunState(canvas);
			break;
		}
		
		// RunState returning true keeps the screen running; false, which is also what an nState
		// with no case leaves, moves to EXIT_STATE.
		if (bState){
			nGameState=RUN_STATE;
		}else{
			nGameState=EXIT_STATE;
		}
	}
	private void RunGameTouchEvent(MotionEvent event,float xd,float yd) {
				
		fTouch_x=(int)event.getX();
		fTouch_y=(int)event.getY();
	
		switch (nState) {
		case STATE_FIRSTSTART:			
			break;
		case STATE_MENUE:
			Menue.RunGameTouchEvent(event,xd,yd);
			break;
		case STATE_THEGAME:
			TheGame.RunGameTouchEvent(event,xd,yd);
			break;
		case STATE_GAMEOVER:
			GameOver.RunGameTouchEvent(event,xd,yd);
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean ReturnValue=false;
		// Only the game screen handles keys; elsewhere, false reports the key as not handled.
		switch (nState) {
		case STATE_FIRSTSTART:			
			break;
		case STATE_MENUE:
			break;
		case STATE_THEGAME:
			ReturnValue=TheGame.onKeyDown(keyCode, event);
			break;
		case STATE_GAMEOVER:
			break;
		}
		return ReturnValue;
	}

	/**
	 * Each call advances at most one phase. If RunState returns false on call n, exit runs on n+1,
	 * destroy on n+2, init on n+3 and start on n+4, and the new screen runs on n+5; those four
	 * calls first fill the canvas white.
	 */
	public void StateLoop(Canvas canvas){
			    
		if (bRunState){
			switch (nGameState) {
			case RUN_STATE:
				break;
			default:
				drawWhite(canvas);
				break;
			}
			switch (nGameState) {
			case INIT_STATE:
				Init_State(canvas);
				break;
			case START_STATE:
				Start_State(canvas);
				break;
			case RUN_STATE:
				RunGame(canvas);
				RunGame_Debug(canvas);
				break;
			case EXIT_STATE:
				Exit_State(canvas);
				break;
			case DESTROY_STATE:
				DestroyState(canvas);
				break;				
			}
			
		}
	}	
	public void TouchEvent(MotionEvent event,float xd,float yd){
		if (bRunState){
			// Touches reach the screen only in RUN_STATE and are dropped during transitions; the
			// debug record is updated first.
			switch (nGameState) {
			case INIT_STATE:
				break;
			case START_STATE:
				break;
			case RUN_STATE:
				RunGameTouchEvent_Debug(event,xd,yd);
				RunGameTouchEvent(event,xd,yd);
				break;
			case EXIT_STATE:
				break;
			case DESTROY_STATE:
				break;				
			}
		}
	}
	
	
	/**
	 * Created in InitStateMachine; the debug output calls DebugHelp.Display statically instead.
	 */
	private DebugHelp DebugHelpAusgabe;
}
