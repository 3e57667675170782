/*
 * Shows the end screen: the title graphic, a translucent panel and an outlined win or lose
 * message, until a touch or a timeout ends the state. Init must run before RunState or LoadGame,
 * since it creates the sprite, the paint and the timers. Each RunState call runs Logic and then
 * draw, and returns false once the state should end.
 */
package qualedor.SachsenQuartett;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class TheGameOverState 
{
	
	GameView theGameView;
	
	boolean bExitState = false;
	
	static public final int NOTOUCH = -1;
	static public final int EXIT = 1;
	int nTrefferTouch = NOTOUCH;
	
	private Sprite2D GameOverBild;

	Typeface Font_Eigenschaft;
	Paint paint_Text;
	CTimer TouchTimer;
	
	long TouchTimeDebug ;
	
	int nGameoverinfo;
	
	public TheGameOverState( GameView theGameViewtmp)
	{
		theGameView = theGameViewtmp;
	};
	
	void Init()
	{

		// bUseList is false, so this bitmap is decoded for this state alone and kept out of the
		// shared cache.
		GameOverBild = new Sprite2D( theGameView, R.drawable.titelgrafik, false );
		
		Font_Eigenschaft = Typeface.create("Arial", Typeface.NORMAL);
		
		paint_Text = new Paint();
		paint_Text.setColor(Color.BLACK);
		paint_Text.setTypeface(Font_Eigenschaft);
		paint_Text.setTextSize(40);
		paint_Text.setTextAlign(Paint.Align.CENTER);
		paint_Text.setAntiAlias(true);
		
		// Five seconds after Init, Logic forces an exit even without a touch; touches are ignored
		// while TouchTimer.Gettime() stays above zero.
		TouchTimeDebug = System.currentTimeMillis() + 5000;
		
		TouchTimer = new CTimer();
		TouchTimer.Starttimer(1000);
	};
	
	public void RunGameTouchEvent( MotionEvent event , float xd, float yd)
	{
		// Each event first clears the hit, so only an ACTION_DOWN leaves EXIT set for the next
		// Logic call; any later event before that call clears it again.
		if(TouchTimer.Gettime() <= 0 )
		{
			
			nTrefferTouch = NOTOUCH;
			if (event.getAction() == MotionEvent.ACTION_DOWN )
			{
				nTrefferTouch = EXIT;
					
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				
				
			}
			
			
		}
	};
	
	void SetGameover( int tmp)
	{
		nGameoverinfo = tmp;
	}
	
	private void Logic()
	{
		if( TouchTimeDebug < System.currentTimeMillis() )
			nTrefferTouch = EXIT;
		
		if (nTrefferTouch == EXIT)
			bExitState = true;
	}
	 
	
	private void draw(Canvas canvas)
	{
		GameOverBild.SetFrame(0);
		GameOverBild.SetXY(0, 0);
		GameOverBild.draw(canvas);
		
		Rect rect = new Rect(10,300,530,480);
		
		paint_Text.setColor(Color.WHITE);
		paint_Text.setStyle(Paint.Style.FILL);
		paint_Text.setAlpha(150);
		canvas.drawRect(rect,paint_Text);
		paint_Text.setAlpha(255);
		
		paint_Text.setFakeBoldText(false);
		paint_Text.setTextSize(80);
		paint_Text.setTextAlign(Paint.Align.CENTER);
		paint_Text.setStyle(Paint.Style.STROKE);
		paint_Text.setStrokeMiter(10);
		paint_Text.setStrokeWidth(3);
		paint_Text.setColor(Color.BLACK);
		
		Resources res = theGameView.getResources();
		
		// Any value other than GAMEOVER_WIN shows the lose text. The black stroke is drawn at y
		// 400 and 401 to thicken it, then the white fill is drawn over it at 400.
		if( nGameoverinfo == CEnumStates.GAMEOVER_WIN)
		{
			String  Stringtmp = res.getString(R.string.txt_Gameover_Win);
			canvas.drawText(Stringtmp, 270, 400, paint_Text);
			canvas.drawText(Stringtmp, 270, 401, paint_Text);
			
			paint_Text.setStyle(Paint.Style.FILL);
			paint_Text.setColor(Color.WHITE);
			canvas.drawText(Stringtmp, 270, 400, paint_Text);
		}
		else
		{
			String  Stringtmp = res.getString(R.string.txt_Gameover_Lose);
			canvas.drawText(Stringtmp, 270, 400, paint_Text);
			canvas.drawText(Stringtmp, 270, 401, paint_Text);
			
			paint_Text.setStyle(Paint.Style.FILL);
			paint_Text.setColor(Color.WHITE);
			canvas.drawText(Stringtmp, 270, 400, paint_Text);
		}
		
	}
	public void LoadGame(Canvas canvas)
	{
		paint_Text.setColor(Color.BLACK);
		paint_Text.setAlpha(255);
		paint_Text.setFakeBoldText(false);
		paint_Text.setTextSize(48);
		paint_Text.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Loading...", 253, 390, paint_Text);
	}
	public boolean RunState(Canvas canvas)
	{
		
		Logic();
		
		draw(canvas);

		
		// true keeps this state running; false tells the caller to leave it.
		if( bExitState == false )
			return true;
		else
			return false;
	};
	
	public void onPause()
	{
		
	}
	public void onResume()
	{
		
	}
}
