/*
 * Drives the main menu with taps in game coordinates and checks the shared state, saved
 * preferences, screen colours and recorded web links this produces; each test first waits for the
 * menu, and @After ends the app.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Ton, Zoom, Hilfe und Ueber uns im Menue
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenueTest {
	Hilfe h=new Hilfe();

	@After
	public void Ende()
	{
		h.Ende();
	}

	@Test
	public void TonAusWirdGespeichertUndBeimNaechstenStartGelesen() throws Exception
	{
		h.StarteBisMenue();
		h.Tippe(30, 20);
		assertFalse(CEnumStates.GetSoundPlay());
		assertFalse(h.Menue().TitelMusic.isPlaying());
		// The default of 1 makes a 0 proof that the setting was written.
		assertEquals(0, h.app.getSharedPreferences("DatenSoundGID2", Context.MODE_PRIVATE).getInt(CEnumStates.SoundKey, 1));
		h.Ende();
		// Hilfe.Starte resets nSound to 1, so reading false again shows the value came back from
		// the preferences.
		h=new Hilfe().Starte();
		assertFalse(CEnumStates.GetSoundPlay());
	}

	@Test
	public void ZoomSchaltetZwischenGestrecktUndMittig() throws Exception
	{
		h.StarteBisMenue();
		assertTrue(CEnumStates.GetSkalierenPossible());
		h.Tippe(515, 20);
		h.geraet.Warte(200);
		assertFalse(CEnumStates.GetSkalieren());
		// This grey appears at the left edge once the picture no longer fills the width.
		assertTrue(h.Farbe(5, 640, 0x44, 0x44, 0x44));
		// jetzt liegt das Bild mittig: 540x850 ab (90,215)
		h.geraet.Aktion("tap "+(90+515)+" "+(215+20));
		h.geraet.Warte(200);
		assertTrue(CEnumStates.GetSkalieren());
		assertTrue(h.Farbe(5, 640, 70, 110, 160));
	}

	@Test
	public void HilfeZeigtDieRegelnUndZurueck() throws Exception
	{
		h.StarteBisMenue();
		h.Tippe(270, 545);
		h.geraet.Warte(2000);
		assertEquals(TheMenueState.HELP, h.Menue().nMenuSeite);
		assertTrue(h.Farbe(5, 100, 110, 150, 90));
		h.Tippe(270, 300);
		// A tap inside the page leaves it open.
		assertEquals(TheMenueState.HELP, h.Menue().nMenuSeite);
		h.Tippe(270, 710);
		h.geraet.Warte(100);
		assertEquals(1, h.Menue().nMenuSeite);
	}

	@Test
	public void UeberUnsWechseltTexteUndOeffnetWebseiten() throws Exception
	{
		h.StarteBisMenue();
		h.Tippe(270, 630);
		h.geraet.Warte(2000);
		assertEquals(TheMenueState.ABOUTUS, h.Menue().nMenuSeite);
		h.Tippe(270, 250);
		// These three taps each start a view intent, which Geraet records in Webseiten in order.
		h.Tippe(160, 485);
		h.Tippe(310, 495);
		h.Tippe(425, 565);
		assertEquals(Arrays.asList("https://www.facebook.com/pages/Beispielverein/100000000000000",
				"https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fwww.facebook.com%2Fpages%2FBeispielverein%2F100000000000000%3Fref%3Dts&display=popup",
				"https://play.google.com/store/apps/details?id=qualedor.BridgequartettPro"), h.geraet.Webseiten);
		h.WarteBis(() -> h.Menue().nTextAnzeige==1, 6000);
		h.Tippe(270, 710);
		h.geraet.Warte(100);
		assertEquals(1, h.Menue().nMenuSeite);
	}
}
