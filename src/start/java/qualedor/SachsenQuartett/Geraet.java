/*
 * Simulates the device for the game under Robolectric. A shadow SurfaceView hands out a holder
 * that draws into a Bitmap and counts posted frames. Starte launches an activity, wires that
 * Bitmap in and announces the surface. Aktion turns one script line into touches, keys, text
 * input, waits, lifecycle changes or a screenshot, then drains the main looper and launches any
 * activities the app started. Aktivitaet and Steuerung refer to the activity most recently
 * launched through Starte, and FangeExit turns System.exit on the main thread into an exception.
 */
package qualedor.SachsenQuartett;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Das Geraet unter Robolectric: Zeichenflaeche fuer GameView, Beruehrungen, Tasten, Texteingabe,
 * GPS, Dateien im externen Speicher und Bildschirmfotos. Es spielt nur das Geraet, nicht das Spiel.
 */
public class Geraet {

	// Die Zeichenflaeche des Geraets: lockCanvas() gibt eine Leinwand ueber einer Bitmap
	public static class Leinwand extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * Null until Starte sizes it to the GameView; every frame draws straight into it, and Foto
		 * and the tests' colour checks read its pixels.
		 */
		public Bitmap Bild;
		/**
		 * Volatile because WarteFrames polls it from the test thread while frames are posted from
		 * the drawing side.
		 */
		public volatile int nFrames=0;

		@Override
		public Canvas lockCanvas()
		{
			// Before Bild exists the caller gets no canvas at all.
			return Bild==null ? null : new Canvas(Bild);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas)
		{
			nFrames++;
		}

		@Override
		public Rect getSurfaceFrame()
		{
			return Bild==null ? new Rect() : new Rect(0,0,Bild.getWidth(),Bild.getHeight());
		}
	}

	@Implements(SurfaceView.class)
	public static class LeinwandSurfaceView extends ShadowSurfaceView {
		final Leinwand leinwand=new Leinwand();

		@Implementation
		@Override
		protected SurfaceHolder getHolder()
		{
			return leinwand;
		}
	}

	public Activity Aktivitaet;
	public ActivityController<? extends Activity> Steuerung;
	public List<String> Webseiten=new ArrayList<String>();

	// System.exit der App auf dem Hauptthread endet mit AppBeendet, nicht mit der JVM
	public static class AppBeendet extends SecurityException {
	}

	public static SecurityManager FangeExit()
	{
		SecurityManager alt=System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				// Exits from other threads pass through and end the JVM as usual; the empty
				// checkPermission above lets everything else through.
				if(Thread.currentThread()==Looper.getMainLooper().getThread())
					throw new AppBeendet();
			}
		});
		return alt;
	}

	public Geraet()
	{
		// Das Geraet spielt jede Tondatei ab, eine Sekunde lang
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	// Vor dem Start: die Position des Geraets
	public void Gps(double dNord, double dOst)
	{
		Location ort=new Location(LocationManager.GPS_PROVIDER);
		ort.setLatitude(dNord);
		ort.setLongitude(dOst);
		// GPSTracker reads the last known GPS location only when it is constructed, so a position
		// set afterwards is not seen by an existing tracker.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, ort);
	}

	// Vor dem Start: eine Datei in den externen Speicher legen
	public void Datei(String Quelle, String Name) throws Exception
	{
		// Without REPLACE_EXISTING the copy throws FileAlreadyExistsException if the name already
		// exists in external storage.
		Files.copy(Paths.get(Quelle), new File(Environment.getExternalStorageDirectory(), Name).toPath());
	}

	public Activity Starte(Class<? extends Activity> Klasse)
	{
		Starte(Robolectric.buildActivity(Klasse));
		return Aktivitaet;
	}

	void Starte(ActivityController<? extends Activity> s)
	{
		Steuerung=s.setup();
		Activity a=Aktivitaet=s.get();
		// Runs work queued during startup before the view size is read; createBitmap below throws
		// on a zero width or height.
		Leerlauf();
		if(a instanceof MainActivity)
		{
			GameView view=((MainActivity) a).GameViewtmp;
			Leinwand leinwand=(Leinwand) view.getHolder();
			// The Bitmap must exist before the surface is announced, since lockCanvas returns null
			// without it.
			leinwand.Bild=Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Flaeche(true);
		}
	}

	// Die Zeichenflaeche entsteht oder vergeht, wie wenn die App in den Vordergrund oder Hintergrund kommt
	void Flaeche(boolean bDa)
	{
		Leinwand leinwand=GetLeinwand();
		if(leinwand==null)
			return;
		// Iterates over a copy so callbacks that register or unregister during the call do not
		// disturb the loop.
		for(SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(leinwand.getCallbacks()))
		{
			if(bDa)
				c.surfaceCreated(leinwand);
			else
				c.surfaceDestroyed(leinwand);
		}
	}

	public void Aktion(String Zeile) throws Exception
	{
		// Splits only once, so w[1] keeps the rest of the line with its spaces: "type ab cd"
		// enters "ab cd".
		String[] w=Zeile.split("\\s+", 2);
		// Commands index z directly, so a missing number throws ArrayIndexOutOfBoundsException and
		// a non-number throws NumberFormatException.
		String[] z=w.length>1 ? w[1].split("\\s+") : new String[0];
		switch(w[0])
		{
		case "tap":
			Beruehre(MotionEvent.ACTION_DOWN, Float.parseFloat(z[0]), Float.parseFloat(z[1]));
			// Keeps the finger down until two more frames are posted, or two seconds have passed.
			WarteFrames(2);
			Beruehre(MotionEvent.ACTION_UP, Float.parseFloat(z[0]), Float.parseFloat(z[1]));
			break;
		case "swipe":
		{
			float x1=Float.parseFloat(z[0]), y1=Float.parseFloat(z[1]), x2=Float.parseFloat(z[2]), y2=Float.parseFloat(z[3]);
			Beruehre(MotionEvent.ACTION_DOWN, x1, y1);
			// Six evenly spaced moves one frame apart; for "swipe 600 900 200 900" x runs 533.3,
			// 466.7, 400, 333.3, 266.7, 200.
			for(int i=1;i<=6;i++)
			{
				WarteFrames(1);
				Beruehre(MotionEvent.ACTION_MOVE, x1+(x2-x1)*i/6, y1+(y2-y1)*i/6);
			}
			WarteFrames(1);
			Beruehre(MotionEvent.ACTION_UP, x2, y2);
			break;
		}
		case "back":
			Aktivitaet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Aktivitaet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "type":
		{
			// The latest dialog wins if it is showing, otherwise the activity's own editText1 and
			// button1 are used, so one command serves both cases.
			Dialog dialog=ShadowDialog.getLatestDialog();
			boolean bDialog=dialog!=null && dialog.isShowing();
			EditText feld=bDialog ? (EditText) dialog.findViewById(R.id.editText1) : (EditText) Aktivitaet.findViewById(R.id.editText1);
			Button ok=bDialog ? (Button) dialog.findViewById(R.id.button1) : (Button) Aktivitaet.findViewById(R.id.button1);
			feld.setText(w.length>1 ? w[1] : "");
			ok.performClick();
			break;
		}
		case "wait":
			Warte(Long.parseLong(z[0]));
			break;
		case "pause":
			Steuerung.pause();
			// Lifecycle first, then the surface callbacks; resume below keeps the same order.
			Flaeche(false);
			break;
		case "resume":
			Steuerung.resume();
			Flaeche(true);
			break;
		case "shot":
			Foto(z[0]);
			break;
		default:
			System.out.println("unbekannte Aktion: "+Zeile);
		}
		// Every command, even an unknown one, ends with queued looper work run and new activities
		// launched, so the next line sees their effect.
		Leerlauf();
		NeueAktivitaeten();
	}

	void Beruehre(int action, float x, float y)
	{
		long t=SystemClock.uptimeMillis();
		MotionEvent e=MotionEvent.obtain(t, t, action, x, y, 0);
		Aktivitaet.dispatchTouchEvent(e);
		e.recycle();
	}

	public Leinwand GetLeinwand()
	{
		return Aktivitaet instanceof MainActivity ? (Leinwand) ((MainActivity) Aktivitaet).GameViewtmp.getHolder() : null;
	}

	public void WarteFrames(int n) throws InterruptedException
	{
		Leinwand leinwand=GetLeinwand();
		if(leinwand==null)
			return;
		int Ziel=leinwand.nFrames+n;
		// Gives up after two seconds without failing, so a stalled drawing loop only cuts the wait
		// short.
		long Ende=System.currentTimeMillis()+2000;
		while(leinwand.nFrames<Ziel && System.currentTimeMillis()<Ende)
			Thread.sleep(5);
	}

	public void Warte(long ms) throws InterruptedException
	{
		long Ende=System.currentTimeMillis()+ms;
		while(System.currentTimeMillis()<Ende)
		{
			// Slices are 1 to 20 ms: 50 ms runs as about 20, 20 and 10; a zero or negative ms
			// skips the loop entirely.
			Thread.sleep(Math.min(20, Math.max(1, Ende-System.currentTimeMillis())));
			// Timers and started screens thus progress during the wait, not only at its end.
			Leerlauf();
			NeueAktivitaeten();
		}
	}

	public void Leerlauf()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Aktivitaeten, die die App startet: Webseiten werden genannt, eigene Bildschirme gestartet
	void NeueAktivitaeten()
	{
		Intent intent;
		while((intent=shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())!=null)
		{
			if(Intent.ACTION_VIEW.equals(intent.getAction()))
			{
				System.out.println("startet ACTION_VIEW "+intent.getData());
				Webseiten.add(intent.getData().toString());
				continue;
			}
			System.out.println("startet "+intent.getComponent().getShortClassName());
			try
			{
				// The intent is passed on to the new activity, which becomes the current
				// Aktivitaet and Steuerung.
				Starte(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
			}
			catch(ClassNotFoundException e)
			{
				throw new RuntimeException(e);
			}
		}
	}

	public void Foto(String Name) throws Exception
	{
		Bitmap kopie;
		Leinwand leinwand=GetLeinwand();
		if(leinwand!=null)
		{
			// Copies under the Leinwand's monitor, the same one Hilfe.Farbe and SpielTest lock, so
			// the copy cannot interleave with code holding it.
			synchronized(leinwand)
			{
				kopie=leinwand.Bild.copy(Bitmap.Config.ARGB_8888, false);
			}
		}
		else
		{
			android.view.View v=Aktivitaet.getWindow().getDecorView();
			kopie=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(kopie));
		}
		new File("target").mkdirs();
		// Writes target/<Name>.png relative to the working directory, replacing an existing file;
		// PNG ignores the quality value.
		FileOutputStream out=new FileOutputStream("target/"+Name+".png");
		kopie.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
