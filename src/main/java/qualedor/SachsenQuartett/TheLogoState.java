/*
 * Plays a timed splash sequence: a white screen, then a sponsor logo fading in and holding, then a
 * second logo fading in below it, holding, and both fading out together. Init must run before the
 * first RunState call. Each RunState call first advances the state machine in Logic and then
 * paints the current state in draw. Every state waits for the shared CTimer to report zero, then
 * restarts it with the next state's duration and alpha range. While the first logo holds, a
 * background thread downloads fresh sponsor images and saves them, so a later start can load them
 * from file.
 */
package qualedor.SachsenQuartett;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public class TheLogoState  {
	 /**
	  * GameLogo1 is the sponsor image, taken from the saved file when present and otherwise from
	  * the bundled resource; NewSponsor is written only by the download thread.
	  */
	 private Sprite2D  GameLogo1,GameLogo2,NewSponsor;
	 public final static int FADEINLOGO1_DRAWSTATE=0;
	 public final static int STAYLOGO1_DRAWSTATE=1;
	 public final static int FADEOUTLOGO1_DRAWSTATE=2;
	 public final static int STAYWITHE_DRAWSTATE=3;

	 public final static int FADEINLOGO2_DRAWSTATE=4;
	 public final static int STAYLOGO2_DRAWSTATE=5;
	 public final static int FADEOUTLOGO2_DRAWSTATE=6;
	 public final static int EXIT_DRAWSTATE=7; 
	 
	CTimer Timer;
	/**
	 * Sponsorvorhanden records whether the saved sponsor file loaded; bTestLoadSponsor lets the
	 * download thread start only once.
	 */
	boolean bExitState=false,Sponsorvorhanden=false,bTestLoadSponsor=true;
	int ndrawState;
	Paint paint;
	GameView theGameView;
	
	public TheLogoState(GameView theGameViewtmp)	
	{
		super();
		theGameView = theGameViewtmp;
	}
	 
	void Init()
	{
		GameLogo1=new Sprite2D(theGameView);
		GameLogo1.LoadSpriteFromFileStream("sponsor_gameid2.png");
		// A missing or unreadable saved file leaves no image, so the bundled sponsor drawable is
		// used and Sponsorvorhanden stays false.
		if (GameLogo1.GetImage()==null)
			GameLogo1 = new Sprite2D(theGameView,R.drawable.sponsor,false);
		else
			Sponsorvorhanden=true;
		GameLogo2 = new Sprite2D(theGameView,R.drawable.logo_qualedor,false);
		Timer =new CTimer();	
		
		Timer.Starttimer(1000);
		Timer.SetWerteBereich(0, 255);
		bExitState=false;
		// The sequence begins on a plain white screen for the 1000 ms timer started above.
		ndrawState=STAYWITHE_DRAWSTATE;
		paint = new Paint();
	}
	private void Logic() {
		switch(ndrawState)
		{
		case STAYWITHE_DRAWSTATE:
			if(Timer.Gettime()==0)
			{
				ndrawState=FADEINLOGO1_DRAWSTATE;
				Timer.SetWerteBereich(0, 255);
				Timer.Starttimer(500);	
			}
			break;

		case FADEINLOGO1_DRAWSTATE:
				if(Timer.Gettime()==0)
				{
					ndrawState=STAYLOGO1_DRAWSTATE;
					// A downloaded sponsor image is held for 2000 ms, the bundled one for 1000 ms.
					if(Sponsorvorhanden)
						Timer.Starttimer(2000);
					else
						Timer.Starttimer(1000);
				}
			
			break;
		case STAYLOGO1_DRAWSTATE:
				if(Timer.Gettime()==0)
				{
					ndrawState=FADEINLOGO2_DRAWSTATE;
					Timer.Starttimer(1000);
					Timer.SetWerteBereich(0, 255);
				}
				// Fetch the current sponsor images once and cache them for the next start
				if(bTestLoadSponsor)
				{
					new Thread(new Runnable() { public void run() {	// der Download haelt das Zeichnen nicht auf
					// With a saved sponsor image, both a full and a small replacement are fetched;
					// otherwise only the full image is fetched. Each is saved only if its image
					// loaded.
					if(Sponsorvorhanden)
					{
						NewSponsor = new Sprite2D(theGameView,CEnumStates.GetContext(),"http://www.quartet-host.example/quartet/sponsor_gameid2_new.jpg" ,"Spnsor.jpg");
					
						if (NewSponsor.GetImage()!=null)
							NewSponsor.SaveSpriteToFileStream("sponsor_gameid2.png");
						Sprite2D  NewSponsor_klein = new Sprite2D(theGameView,CEnumStates.GetContext(),"http://www.quartet-host.example/quartet/sponsor_gameid2_klein.jpg" ,"Spnsor.jpg");
						
						if (NewSponsor_klein.GetImage()!=null)
							NewSponsor_klein.SaveSpriteToFileStream("sponsor_gameid3_klein.png");
					}
					else	
					{
						NewSponsor = new Sprite2D(theGameView,CEnumStates.GetContext(),"http://www.quartet-host.example/quartet/sponsor_gameid2.jpg" ,"Spnsor.jpg");
						
						if (NewSponsor.GetImage()!=null)
							NewSponsor.SaveSpriteToFileStream("sponsor_gameid2.png");
					}
					}}).start();
						// The flag is cleared on the drawing thread right after start, before the
						// download finishes.
						bTestLoadSponsor=false;
				}
				break;

		case FADEINLOGO2_DRAWSTATE:
				if(Timer.Gettime()==0)
				{
					ndrawState=STAYLOGO2_DRAWSTATE;
					Timer.Starttimer(2000);
				}
			break;

		case STAYLOGO2_DRAWSTATE:
			if(Timer.Gettime()==0)
			{
				ndrawState=FADEOUTLOGO2_DRAWSTATE;
				Timer.Starttimer(1000);
				// The range is reversed from 255 to 0, so the alpha read in draw fades both logos
				// out.
				Timer.SetWerteBereich(255, 0);
			}
			break;
		case FADEOUTLOGO2_DRAWSTATE:
			if(Timer.Gettime()==0)
			{
				ndrawState=EXIT_DRAWSTATE;
				bExitState=true;
			}
			break;
		}
	}

	private void draw(Canvas canvas) {
		// The whole 600x860 area is repainted white on every frame before any logo is drawn.
		Rect rect = new Rect(0, 0,600,860);
		paint .setColor(Color.WHITE);
		paint .setStyle(Style.FILL);
		paint .setAlpha(255);
		canvas.drawRect(rect, paint);
		switch(ndrawState)
		{
			case FADEINLOGO1_DRAWSTATE:
				GameLogo1.SetFrame(0);
				GameLogo1.SetXY(20,100);
				GameLogo1.SetAlpha((int)Timer.GetTimerWert());
				GameLogo1.draw(canvas);
				break;
			case STAYLOGO1_DRAWSTATE:
				GameLogo1.SetFrame(0);
				GameLogo1.SetXY(20,100);
				GameLogo1.SetAlpha(255);
				GameLogo1.draw(canvas);
				break;
			case STAYWITHE_DRAWSTATE:
				break;

			case FADEINLOGO2_DRAWSTATE:
				GameLogo2.SetFrame(0);
				GameLogo2.SetXY(66,700);
				GameLogo2.SetAlpha((int)Timer.GetTimerWert());
				GameLogo2.draw(canvas);
				// GameLogo1 gets no SetAlpha here, so it keeps the 255 set during STAYLOGO1 and
				// stays fully visible.
				GameLogo1.SetXY(20,100);
				GameLogo1.draw(canvas);
				break;
			case STAYLOGO2_DRAWSTATE:
				GameLogo2.SetFrame(0);
				GameLogo2.SetXY(66,700);
				GameLogo2.SetAlpha(255);
				GameLogo2.draw(canvas);
				GameLogo1.SetXY(20,100);
				GameLogo1.draw(canvas);
				break;
			case FADEOUTLOGO2_DRAWSTATE:
				GameLogo2.SetFrame(0);
				GameLogo2.SetXY(66,700);
				GameLogo2.SetAlpha((int)Timer.GetTimerWert());
				GameLogo2.draw(canvas);
				// Both logos take the same timer value, so they fade out in step.
				GameLogo1.SetAlpha((int)Timer.GetTimerWert());
				GameLogo1.SetXY(20,100);
				GameLogo1.draw(canvas);
				break;
		}
	}

	/**
	 * Returns true while the sequence runs and false once FADEOUTLOGO2 has ended.
	 */
	public boolean RunState(Canvas canvas) {
		Logic();
		draw(canvas);
		return !bExitState;
	}

	public void onPause() {
		
	}

	public void onResume() {
		
	}


}
