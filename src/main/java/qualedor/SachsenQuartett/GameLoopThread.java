/*
 * Runs the render loop for a GameView: each pass locks the surface canvas, draws while holding the
 * holder's lock, posts the canvas, then sleeps to keep about 40 frames per second, until
 * setRunning(false) is seen. isThreadRuning reports whether a frame loop is still live. The lock
 * object lets a caller block itself until another thread calls resumeThread.
 */
package qualedor.SachsenQuartett;

import android.graphics.Canvas;

public class GameLoopThread extends Thread 
{
static final long FPS = 40;
private GameView theView;
private volatile boolean isRunning = false;
private volatile boolean isThreadRuning=false;
private final Object lock = new Object();


public GameLoopThread(GameView theView) 
{
this.theView = theView; 
}

public synchronized void setRunning(boolean run) {
isRunning = run;
}
public synchronized boolean GetRunning() 
{
return isRunning;
}



@Override
public void run() 
{
long TPS=1000/FPS;

isThreadRuning=true;

while (isRunning) 
{
Canvas theCanvas = null;

long startTime = System.currentTimeMillis();

try 
{
theCanvas = theView.getHolder().lockCanvas();



if (theCanvas != null)	// ohne Zeichenflaeche (vor surfaceCreated) wird nicht gezeichnet
synchronized (theView.getHolder()) 
{
theView.onDraw(theCanvas);
}


}
finally 
{
if (theCanvas != null) 
{
theView.getHolder().unlockCanvasAndPost(theCanvas);
}
isThreadRuning=isRunning;	// das Bild ist fertig: laeuft nur weiter, wenn die Schleife weiterlaeuft
}


// The frame budget is 1000/40 = 25 ms; a 10 ms frame sleeps 15 ms, and a frame at or over budget
// still sleeps a fixed 15 ms.
long sleepTime = TPS- (System.currentTimeMillis() - startTime);

try 
{
if (sleepTime > 0) 
{ 
	sleep(sleepTime);
} 
else 
{
	sleep(15);
}
} catch (Exception e) 
{
	isThreadRuning=false;
}


} 
isThreadRuning=false;
}


public boolean GetisThreadRuning()
{
return isThreadRuning && isAlive();	// eine durch einen Fehler beendete Schleife laeuft nicht mehr
}

	protected void onDestroy() 
	{
		isRunning = false;
	} 

	public void pauseThread() throws InterruptedException 
	{
		synchronized (lock) 
		{
			lock.wait();  
		}
	}

	public void resumeThread() 
	{
		synchronized (lock) 
		{
			lock.notify();    
		}
	}
	

}
