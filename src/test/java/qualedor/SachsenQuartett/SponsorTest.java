/*
 * Robolectric tests, run on a 720x1280 portrait mdpi screen with native graphics, of which sponsor
 * image the app shows when it starts. One test writes a solid-colour PNG to a fixed
 * external-storage file before start-up and waits for h.Farbe to accept that colour. The other
 * starts without the file, waits for a different colour and then for the menu, and checks that the
 * file was never created.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Ein gespeichertes Sponsorbild ersetzt das mitgelieferte; ein misslungener Download aendert nichts
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SponsorTest {
	Hilfe h=new Hilfe();
	// Same path in both tests, and Ende deletes it after each one, so a file written by one test
	// cannot leak into the next.
	File Sponsor=new File(Environment.getExternalStorageDirectory(), "sponsor_gameid2.png");

	@After
	public void Ende()
	{
		h.Ende();
		Sponsor.delete();
	}

	@Test
	public void GespeichertesSponsorbildWirdGezeigt() throws Exception
	{
		Bitmap bild=Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bild.eraseColor(Color.rgb(10, 200, 10));
		FileOutputStream out=new FileOutputStream(Sponsor);
		bild.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The stream is closed before Starte, so the PNG is complete before the app starts.
		out.close();
		h.Starte();
		// The last three arguments are the RGB values written into the file.
		h.WarteBis(() -> h.Farbe(53, 180, 10, 200, 10), 8000);
	}

	@Test
	public void OhneGespeichertesBildDasMitgelieferteUndDerDownloadAendertNichts() throws Exception
	{
		h.Starte();
		h.WarteBis(() -> h.Farbe(53, 180, 230, 200, 60), 8000);
		// The file is checked only after the menu state is reached, so the whole start sequence
		// has run first.
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_MENUE, 20000);
		assertFalse(Sponsor.exists());
	}
}
