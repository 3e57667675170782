/*
 * Robolectric tests of the app's life cycle on a 720x1280 screen. They cover the logo state
 * changing to the menu and the menu's drawn pixels, and Back in the menu ending the app through
 * System.exit, which Geraet.FangeExit turns into an exception. They also cover pause and resume
 * stopping and restarting frames, music and the wake lock, and a pause before anything was drawn.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaPlayer;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Start mit Logo bis zum Menue, Zurueck im Menue beendet die App, Pause und Weiter
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	Hilfe h=new Hilfe();

	@After
	public void Ende()
	{
		h.Ende();
	}

	@Test
	public void LogoDannMenueMitFuenfKnoepfen() throws Exception
	{
		h.Starte();
		// Straight after Starte the app is still in its first-start state, before it moves to the
		// menu.
		assertEquals(CStateMachine.STATE_FIRSTSTART, h.view.GetAktivState());
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_MENUE, 20000);
		h.geraet.Warte(2000);
		// GameLoopThread hat das Titelbild und die fuenf Knoepfe gezeichnet
		assertTrue(h.Farbe(5, 640, 70, 110, 160));
		// The button rows are given on an 850-high scale and scaled to the 1280-pixel height,
		// multiplying before dividing: 290*1280/850 = 436 in integer arithmetic.
		for(int y : new int[]{290, 375, 460, 545, 630})
			assertTrue(h.Farbe(100, y*1280/850, 250, 220, 120));
	}

	@Test
	public void ZurueckImMenueBeendetDieApp() throws Exception
	{
		h.StarteBisMenue();
		// Taken before Back so the client can still be checked after the app has exited.
		HTMLClient netz=CEnumStates.GetHtmlClient();
		// The previous SecurityManager is restored in finally, even if the action throws something
		// other than AppBeendet.
		SecurityManager alt=Geraet.FangeExit();
		try
		{
			h.geraet.Aktion("back");
			// Reached only if Back returns without exiting.
			fail("kein System.exit");
		}
		catch(Geraet.AppBeendet e)
		{
		}
		finally
		{
			System.setSecurityManager(alt);
		}
		// After the exit, both the network thread and the game loop must have stopped.
		assertFalse(netz.isThreadRuning());
		assertFalse(h.view.theGameLoopThread.GetRunning());
	}

	@Test
	public void PauseHaeltSchleifeUndMusikAnWeiterSetztFort() throws Exception
	{
		h.StarteBisMenue();
		MediaPlayer musik=h.Menue().TitelMusic;
		assertTrue(musik.isPlaying());
		PowerManager.WakeLock wach=h.app.wakeLock;
		assertTrue(wach.isHeld());
		h.geraet.Aktion("pause");
		assertFalse(wach.isHeld());
		// The first wait lets any frame already in progress finish, so the count then stays fixed
		// over the next 500.
		h.geraet.Warte(200);
		int n=h.geraet.GetLeinwand().nFrames;
		h.geraet.Warte(500);
		assertEquals(n, h.geraet.GetLeinwand().nFrames);
		assertFalse(musik.isPlaying());
		h.geraet.Aktion("resume");
		assertTrue(wach.isHeld());
		h.geraet.Warte(500);
		// After resume, more than five new frames must be drawn within 500.
		assertTrue(h.geraet.GetLeinwand().nFrames>n+5);
		assertTrue(musik.isPlaying());
		// Resume goes back to the menu instead of restarting the start sequence.
		assertEquals(CStateMachine.STATE_MENUE, h.view.GetAktivState());
	}

	@Test
	public void PauseVorDemErstenBild() throws Exception
	{
		// Builds the activity directly and pauses and resumes it at once, without Hilfe's start
		// helpers.
		h.app=Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
		// nach dem Weiter gibt es die Zeichenflaeche noch nicht: die Schleife zeichnet nicht und laeuft weiter
		Thread.sleep(500);
		assertTrue(h.app.GameViewtmp.theGameLoopThread.isAlive());
	}
}
