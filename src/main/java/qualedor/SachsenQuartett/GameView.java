/*
 * Hosts the game on a SurfaceView: the state machine draws each frame into a fixed 540x850
 * off-screen bitmap, which is then either stretched over the whole view or drawn centred at its
 * own size, depending on the scaling setting. Touch events are mapped back into bitmap coordinates
 * to match the chosen mode before they reach the state machine. The surface callbacks and
 * onPause/onResume start and stop the GameLoopThread that calls onDraw, and both drawing and touch
 * handling hold the surface holder's lock, so they never interleave.
 */
package qualedor.SachsenQuartett;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.security.SecureRandom;

public class GameView extends SurfaceView {

	

	
	private  Bitmap bmp;
	private SurfaceHolder surfaceHolder;
	public GameLoopThread theGameLoopThread;
	

	private float fdensity=0;

	private int y=0;
	private int ySpeed=-1;

	private int nOffsetbitmap_X=540;
	private int nOffsetbitmap_Y=850;

	private int nOffset_X=0;
	private int nOffset_Y=0;

      boolean      bLocalSkalieren=true;

	  private 	 CStateMachine    stateMachine   ;



	 Bitmap        Offsetbitmap;
	 Canvas        Canvasbitmap;
	 Rect          source,destine;

	 private MainActivity          theGameActivity;

	 /**
	  * The context must be a MainActivity, since it is cast here; stored preferences are loaded
	  * first so the GPS and ID checks below see saved values.
	  */
	 public GameView(Context context)
	{
		super(context);

		theGameActivity = (MainActivity) context;
		CEnumStates.SettheMainActivity(theGameActivity) ;
		
		
		CEnumStates.LoadSharedPreferences();
		CEnumStates.LoadSharedSoundinfo();
		
		if(CEnumStates.GetGpsNord()==0.0)
		{
			
			GPSTracker gps = new GPSTracker(context);
			CEnumStates.SetGpsNord(gps.getLatitude());
			CEnumStates.SetGpsOst(gps.getLongitude());
		}
		if(CEnumStates.bSaveData==false)
		{
		// Without saved data, a fresh random ID from 0 to 9999998 is chosen.
		CEnumStates.SetID(Integer.toString(new SecureRandom().nextInt(9999999)));
		}
		
		theGameLoopThread = new GameLoopThread(this);

		stateMachine      = new CStateMachine(this,context);



		surfaceHolder = getHolder();
		Offsetbitmap = Bitmap.createBitmap(nOffsetbitmap_X,nOffsetbitmap_Y,Bitmap.Config.RGB_565);
		
		Canvasbitmap = new Canvas();

		Canvasbitmap.setBitmap(Offsetbitmap);


		surfaceHolder.addCallback(new SurfaceHolder.Callback() 
		{
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) 
			{
				// Keeps joining until the loop thread has really ended, ignoring interrupts, so no
				// frame is drawn after the surface is gone.
				boolean retry = true;
				theGameLoopThread.setRunning(false);
				while (retry) 
				{
					try 
					{
						theGameLoopThread.join();
						retry = false;
					} 
					catch (InterruptedException e) 
					{
					}
				}
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) 
			{  
				InitCanvas();
				// eine beendete Schleife wird neu angelegt, eine laufende (von onResume) laeuft weiter
				if(theGameLoopThread.getState()==Thread.State.TERMINATED)
					theGameLoopThread = new GameLoopThread(GameView.this);
				theGameLoopThread.setRunning(true);
				if(theGameLoopThread.getState()==Thread.State.NEW)
					theGameLoopThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) 
			{
			}
		});
	}

	
	 public void  InitCanvas()
	 {
		    // This is the slack between the view and the bitmap size; above 150 pixels on either
		    // axis, scaling is offered, e.g. a 1080x1920 view gives 540 and 1070.
		    int nOffset_Xtmp=getWidth()-Offsetbitmap.getWidth();
	        int nOffset_Ytmp=getHeight()-Offsetbitmap.getHeight();
	        
	        if(nOffset_Xtmp>150)
	        {
	           	CEnumStates.SetSkalierenPossible(true);
	        }
	        
	        if(nOffset_Ytmp>150)
	        {
	           	CEnumStates.SetSkalierenPossible(true);
	        }
	              
	        if(CEnumStates.GetSkalieren()==true)
	        {
	        	
	        	
	        	source = new Rect(0,0,Offsetbitmap.getWidth(),Offsetbitmap.getHeight());
				destine = new Rect( 0,0,getWidth(),getHeight());
		       
			   bLocalSkalieren=true;
			   
	        	
	        }
	        else
	        {
	     
	        	
	            
	            
	        	source = new Rect(0,0,Offsetbitmap.getWidth(),Offsetbitmap.getHeight());
			    destine = new Rect( 0,0,getWidth(),getHeight());
			       
	        	
	            
	            // Centres the bitmap: a 1080x1920 view gives offsets 270 and 535; a view smaller
	            // than the bitmap clamps to 0, and the overflow falls past the right and bottom
	            // edges.
	            nOffset_X=(getWidth()-Offsetbitmap.getWidth())/2;
		    	nOffset_Y=(getHeight()-Offsetbitmap.getHeight())/2;
		    	
		    	if(nOffset_Y<0)  nOffset_Y=0;
		    	if(nOffset_X<0)  nOffset_X=0;
		    	
		    	source = new Rect(0,0,Offsetbitmap.getWidth(),Offsetbitmap.getHeight());
			    destine =new Rect(nOffset_X,nOffset_Y,Offsetbitmap.getWidth()+nOffset_X,Offsetbitmap.getHeight()+nOffset_Y);
	        
			    bLocalSkalieren=false;
				
	        }
		
	 }
	 

	 
	

	
	

	 public void SetPauseLoopThread(boolean b)
	 {

			theGameLoopThread.setRunning(b);
				

		
		
		 
	 }

	 public void StartEnterName()
	 {

			CEnumStates.GettheMainActivity().onEntername2();
		
	 }


	 public void onPause() 
	 {

		 theGameLoopThread.setRunning(false);

		 // Spins until the loop has finished its current frame, so the state machine is paused
		 // only after drawing has stopped.
		 while(theGameLoopThread.GetisThreadRuning()==true)
		 {
			 theGameLoopThread.setRunning(false);
		 }
		 stateMachine.onPause() ;



	 }

	 public void onResume() 
	 {

		 // A thread cannot be restarted, so each resume makes a new one; surfaceCreated later
		 // keeps it because it is no longer NEW or TERMINATED.
		 theGameLoopThread = new GameLoopThread(this);
		 theGameLoopThread.setRunning(true);
		 theGameLoopThread.start();
				

		 stateMachine.onResume();
	 }


	 public boolean onTouchEvent(MotionEvent event) 
	 {
		 
	    if( CEnumStates.GetSkalieren()==true)
	 	 {
	    	return onTouchEventSkaliert( event);
	 	 }   
		 else
		 {
			return onTouchEventNoSkaliert( event);
		 }
	 }
	 
	 public boolean onTouchEventSkaliert(MotionEvent event) 
	 {

		synchronized (getHolder())
		{ 


			 // Factors from bitmap to view size, e.g. 1080/540 = 2.0 and 1920/850 ≈ 2.26, passed
			 // with the event to the state machine.
			 float xd=(float) getWidth() / nOffsetbitmap_X;
			 float yd=(float) getHeight()/ nOffsetbitmap_Y;
			 		 
			 

			 stateMachine.TouchEvent(event,xd,yd);

			 return true;


		}

	 }

	 public boolean onTouchEventNoSkaliert(MotionEvent event) 
	 {

		synchronized (getHolder())
		{ 


			 float xd=1;
			 float yd=1;
			 
		
			 
			 // Shifts the touch into bitmap space by removing the centring offsets, so the scale
			 // factors stay at 1.
			 event.setLocation(event.getX() - nOffset_X,event.getY()- nOffset_Y);
			 
			 stateMachine.TouchEvent(event,xd,yd);
			
	

			 return true;


		}

	 }

	 public boolean onKeyDown(int keyCode, KeyEvent msg)
	 {
		 return  stateMachine.onKeyDown(keyCode,msg) ;
	 }




	 public float getDensity()
	 {
		 fdensity=getResources().getDisplayMetrics().density;
		 return fdensity;
	 }	 




	 public void onDrawNoSkaliert(Canvas canvas) 
	 {


		 // Fills the border around the centred bitmap.
		 canvas.drawColor(Color.DKGRAY);
		 
		 
		 Canvasbitmap.drawColor(Color.LTGRAY);
		 
		 stateMachine.StateLoop(Canvasbitmap);

		 
		    canvas.drawBitmap(Offsetbitmap,source,destine, null);   
		    
		    // If scaling was toggled since the last InitCanvas, the rectangles are rebuilt so the
		    // next frame uses the new mode.
		    if(CEnumStates.GetSkalieren()!=bLocalSkalieren)
		    {
		    	InitCanvas();
		    }

	 }

	 public void onDrawSkaliert(Canvas canvas) 
	 {


		 Canvasbitmap.drawColor(Color.LTGRAY);
		 
		 stateMachine.StateLoop(Canvasbitmap);

		
		    canvas.drawBitmap(Offsetbitmap,source,destine, null); 
		   
		    
		    if(CEnumStates.GetSkalieren()!=bLocalSkalieren)
		    {
		    	InitCanvas();
		    }
		

	 }

	 @Override
	 public void onDraw(Canvas canvas) 
	 {
		 if(CEnumStates.GetSkalieren()==true)
		 { 
			 onDrawSkaliert(canvas);
		 }
		 else
		 {
			 onDrawNoSkaliert(canvas);
		 }
	 }
	 
	 
	  int  GetAktivState()
	 {

		 return stateMachine.GetAktivState();

	 }


}
