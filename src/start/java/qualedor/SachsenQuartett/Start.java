/*
 * Runs the game from a script named by the skript property. Lines starting with gps or file are
 * applied before launch, and every other nonblank line goes to Geraet.Aktion in order. The
 * activity comes from the activity property, MainActivity by default, and a System.exit on the
 * main thread ends the run early.
 */
package qualedor.SachsenQuartett;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Startet das Spiel: MainActivity unter Robolectric, das mit Geraet das Geraet spielt.
 * Aufruf: mvn -q test -Dtest=Start -Dskript=DATEI  (eine Aktion je Zeile, siehe README)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void Start() throws Exception
	{
		String Skript=System.getProperty("skript");
		List<String> Zeilen=Skript==null ? new ArrayList<String>() : Files.readAllLines(Paths.get(Skript));
		Geraet geraet=new Geraet();
		for(String Zeile : Zeilen)
		{
			// Setup lines run first so the position and the files already exist when the activity
			// starts.
			String[] w=Zeile.trim().split("\\s+");
			if(w[0].equals("gps"))
				geraet.Gps(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
			if(w[0].equals("file"))
				geraet.Datei(w[1], w[2]);
			if(w[0].equals("gps") || w[0].equals("file"))
				System.out.println("> "+Zeile);
		}
		SecurityManager alt=Geraet.FangeExit();
		try
		{
			geraet.Starte(Class.forName("qualedor.SachsenQuartett."+System.getProperty("activity", "MainActivity")).asSubclass(android.app.Activity.class));
			for(String Zeile : Zeilen)
			{
				String z=Zeile.trim();
				// Skips by prefix, so any line beginning with gps or file is left out here.
				if(z.isEmpty() || z.startsWith("gps") || z.startsWith("file"))
					continue;
				System.out.println("> "+z);
				geraet.Aktion(z);
			}
			System.out.println("Skript zu Ende");
			// Ends the most recently started activity, which may not be the first one.
			geraet.Steuerung.pause().stop().destroy();
		}
		catch(Geraet.AppBeendet e)
		{
			System.out.println("App beendet (System.exit)");
		}
		finally
		{
			System.setSecurityManager(alt);
		}
	}
}
