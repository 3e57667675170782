package qualedor.SachsenQuartett;

import static org.junit.Assert.fail;

import android.graphics.Color;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

// Gemeinsames der Tests: das Spiel auf dem Geraet starten, tippen, warten, hineinsehen
class Hilfe {
	Geraet geraet=new Geraet();
	MainActivity app;
	GameView view;

	// Ein frischer Start: die statischen Werte wie beim ersten Laden der Klassen
	Hilfe Starte()
	{
		// Static values outlive a test, so without this one test sees what the previous one left.
		CEnumStates.nSound=1;
		CEnumStates.bDisplaySkalieren=true;
		CEnumStates.bDisplaySkalierenPossible=false;
		CEnumStates.Name="Entername";
		CEnumStates.bSaveData=false;
		CEnumStates.dNord=0;
		CEnumStates.dOst=0;
		CEnumStates.bNetzplay=false;
		CEnumStates.bNetzplayServer=false;
		app=(MainActivity) geraet.Starte(MainActivity.class);
		view=app.GameViewtmp;
		return this;
	}

	Hilfe StarteBisMenue() throws Exception
	{
		Starte();
		WarteBis(() -> view.GetAktivState()==CStateMachine.STATE_MENUE && Menue()!=null, 20000);
		geraet.Warte(2000);
		return this;
	}

	void Ende()
	{
		app.ExitAll();
	}

	// Tippen in den Koordinaten des Spiels (540x850), gestreckt auf den Bildschirm
	void Tippe(int x, int y) throws Exception
	{
		// Example for a 720x1280 view: (30,20) becomes 30*720/540=40 and 20*1280/850=30 after
		// integer division.
		geraet.Aktion("tap "+(x*view.getWidth()/540)+" "+(y*view.getHeight()/850));
	}

	void WarteBis(BooleanSupplier Bedingung, long ms) throws Exception
	{
		long Ende=System.currentTimeMillis()+ms;
		while(!Bedingung.getAsBoolean())
		{
			// The condition is checked before the deadline, so a last success still counts.
			if(System.currentTimeMillis()>Ende)
				fail("Zeit abgelaufen");
			geraet.Warte(20);
		}
	}

	// Die Farbe am Bildschirmpunkt, bis auf die Rundung des RGB_565-Bildes des Spiels
	boolean Farbe(int x, int y, int r, int g, int b)
	{
		int p;
		synchronized(geraet.GetLeinwand())
		{
			p=geraet.GetLeinwand().Bild.getPixel(x, y);
		}
		// Each channel may be off by up to 7.
		return Math.abs(Color.red(p)-r)<8 && Math.abs(Color.green(p)-g)<8 && Math.abs(Color.blue(p)-b)<8;
	}

	static Object Feld(Object o, String Name)
	{
		try
		{
			// Only fields declared by the object's own class, not inherited ones.
			Field f=o.getClass().getDeclaredField(Name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch(ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	CStateMachine Zustand()
	{
		return (CStateMachine) Feld(view, "stateMachine");
	}

	TheMenueState Menue()
	{
		return (TheMenueState) Feld(Zustand(), "Menue");
	}

	TheGameState Spiel()
	{
		return (TheGameState) Feld(Zustand(), "TheGame");
	}
}
