/*
 * Tests the network features against a Spielserver started on a free port for each test, with the
 * app pointed at it through the SachsenQuartett.server property. The test plays the opponent by
 * sending HTTP requests itself: Bernd sends one request as player 815 and returns the reply, and
 * Nachricht polls until the app has sent a given command. Anmelden and AlsServerInsSpiel walk the
 * menu into the login and game states. The last test checks SocketClientThread directly against a
 * plain ServerSocket.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import spielserver.Spielserver;

// Name und Position, Namensbildschirm, Anmelden und Gegner finden, ein Netzspiel.
// Der Test spricht als Bernd (ID 815) fuer den anderen Spieler mit dem Stand-in des Spielservers.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetzTest {
	Hilfe h=new Hilfe();
	Spielserver server;

	@Before
	public void Server() throws Exception
	{
		// Port 0 lets the system choose a free port, read back through GetPort.
		server=new Spielserver(0);
		System.setProperty("SachsenQuartett.server", "http://127.0.0.1:"+server.GetPort()+"/cardgame");
	}

	@After
	public void Ende()
	{
		// app stays null when a test never reaches MainActivity through Hilfe.
		if(h.app!=null)
			h.Ende();
		server.Stop();
		System.clearProperty("SachsenQuartett.server");
	}

	String Bernd(String Anfrage) throws Exception
	{
		// Each request names game 2100, 815 as PLID1 and the app's own ID as PLID2, then appends
		// Anfrage.
		InputStream in=new URL("http://127.0.0.1:"+server.GetPort()+"/cardgame?game=2100&PLID1=815&PLID2="+CEnumStates.GetID()+"&"+Anfrage).openStream();
		String Antwort=new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return Antwort;
	}

	// Bernd holt die naechste Nachricht der App ab
	String Nachricht(String Befehl) throws Exception
	{
		String n="";
		long Ende=System.currentTimeMillis()+30000;
		// Polls every 200 ms for up to 30 seconds while Warte keeps the app running; on failure
		// the assertion shows the last reply.
		while(!n.startsWith("BEFEHL="+Befehl+"&") && System.currentTimeMillis()<Ende)
		{
			h.geraet.Warte(200);
			n=Bernd("BEFEHL=110&PARAMETER1=0&PARAMETER2=0");
		}
		assertTrue(n, n.startsWith("BEFEHL="+Befehl+"&"));
		return n;
	}

	void Anmelden(int nSeite) throws Exception
	{
		h.StarteBisMenue();
		h.Tippe(270, 375);
		h.geraet.Warte(2000);
		h.Tippe(270, 540);
		// The expected page is SELECTPLAYER with a running server and page 1 when it is stopped.
		h.WarteBis(() -> h.Menue().nMenuSeite==nSeite, 10000);
	}

	// Die App waehlt Bernd und wird Server
	void AlsServerInsSpiel() throws Exception
	{
		Anmelden(TheMenueState.SELECTPLAYER);
		Bernd("BEFEHL=112&PARAMETER1=Bernd");
		// Waits until the name sent above has reached the first NetPlayer slot.
		h.WarteBis(() -> h.Menue().NetPlayer[0].bInit, 10000);
		assertEquals("Bernd", h.Menue().NetPlayer[0].Name);
		h.geraet.Warte(200);
		h.Tippe(170, 220);
		assertEquals(TheMenueState.WAITFORCONNET, h.Menue().nMenuSeite);
		// Repeats request 115 until the reply starts with playokUClient, then waits for the game
		// state.
		h.WarteBis(() -> {
			try
			{
				return Bernd("BEFEHL=115&PARAMETER1="+CEnumStates.GetID()).startsWith("playokUClient");
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		}, 10000);
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_THEGAME, 10000);
	}

	@Test
	public void NetzseiteZeigtPositionUndSpeichertDenNamen() throws Exception
	{
		// Set before start, since the asserts right after the menu appears already expect this
		// position.
		h.geraet.Gps(51.05, 13.74);
		h.StarteBisMenue();
		assertEquals(51.05, CEnumStates.GetGpsNord(), 1e-9);
		assertEquals(13.74, CEnumStates.GetGpsOst(), 1e-9);
		h.Tippe(270, 375);
		h.geraet.Warte(2000);
		assertEquals(TheMenueState.NETZWERKGAME, h.Menue().nMenuSeite);
		h.Tippe(270, 625);
		// Types into the dialog opened by the tap above, or into the screen's own field if no
		// dialog shows.
		h.geraet.Aktion("type Anna");
		assertEquals("Anna", CEnumStates.GetPlayerName());
		assertEquals("Anna", h.app.getSharedPreferences("Daten", Context.MODE_PRIVATE).getString(CEnumStates.NameKey, null));
	}

	@Test
	public void NamensbildschirmSpeichertUndStartetDasSpiel() throws Exception
	{
		h.geraet.Starte(Entername.class);
		h.geraet.Aktion("type Bernd");
		assertEquals("Bernd", h.geraet.Aktivitaet.getSharedPreferences("Daten", Context.MODE_PRIVATE).getString(CEnumStates.NameKey, null));
		// Confirming the name starts MainActivity, which Aktion launches, so Aktivitaet has
		// changed; h.app is set so @After can end it.
		assertTrue(h.geraet.Aktivitaet instanceof MainActivity);
		h.app=(MainActivity) h.geraet.Aktivitaet;
	}

	@Test
	public void AnmeldenGegnerWaehlenUndAlsServerSpielen() throws Exception
	{
		AlsServerInsSpiel();
		assertTrue(CEnumStates.GetNetwerkplayServer());
		assertEquals("815", CEnumStates.GetGegenPlayerID());
		assertEquals("Bernd", CEnumStates.GetGegenPlayerName());
	}

	@Test
	public void GewaehltWerdenMachtZumClient() throws Exception
	{
		Anmelden(TheMenueState.SELECTPLAYER);
		Bernd("BEFEHL=112&PARAMETER1=Bernd");
		Bernd("BEFEHL=114&PARAMETER1="+CEnumStates.GetID()+"&PARAMETER2=Server");
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_THEGAME, 15000);
		assertTrue(CEnumStates.GetNetwerkplay());
		assertFalse(CEnumStates.GetNetwerkplayServer());
		assertEquals("815", CEnumStates.GetGegenPlayerID());
	}

	@Test
	public void AnmeldenOhneServerFuehrtInsMenue() throws Exception
	{
		server.Stop();
		Anmelden(1);
	}

	@Test
	public void EineNetzrundeAlsServer() throws Exception
	{
		AlsServerInsSpiel();
		// Kept until the end, when randSpielRandom is known, to check its PARAMETER1.
		String Mischen=Nachricht("2");
		Bernd("BEFEHL=3&PARAMETER1=0");
		Nachricht("4");
		Bernd("BEFEHL=5&PARAMETER1=0&PARAMETER2=0");
		Nachricht("6");
		// eine fehlerhafte Nachricht wird verworfen, die Verbindung bleibt
		Bernd("BEFEHL=26&PARAMETER1=x");
		Bernd("BEFEHL=26&PARAMETER1=0");
		TheGameState spiel=h.Spiel();
		h.WarteBis(() -> spiel.nState==100 && (spiel.Netinfo&TheGameState.NETINFO_GEGNERSTARTET)!=0, 15000);
		assertEquals(16, spiel.DeckSpieler.GetAnzKarten());
		int nKarte=spiel.DeckSpieler.GetAktuelleKarte();
		h.Tippe(270, 551);
		// The message must carry, as PARAMETER1, the card that was current before the tap.
		assertEquals("BEFEHL=7&PARAMETER1="+nKarte+"&PARAMETER2=0", Nachricht("7"));
		Nachricht("21");
		Bernd("BEFEHL=21&PARAMETER1=0&PARAMETER2=0");
		// The expected command depends on the round: 17 when the player now holds 17 cards,
		// otherwise 18.
		String Weiter=spiel.DeckSpieler.GetAnzKarten()==17 ? "17" : "18";
		Nachricht(Weiter);
		// The two decks still hold 32 cards between them.
		assertEquals(32, spiel.DeckSpieler.GetAnzKarten()+spiel.DeckGegenSpieler.GetAnzKarten());
		assertEquals("BEFEHL=2&PARAMETER1="+spiel.randSpielRandom+"&PARAMETER2=0", Mischen);
	}

	@Test
	public void SocketClientSchliesstSeineVerbindung() throws Exception
	{
		ServerSocket server=new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		SocketClientThread client=new SocketClientThread("127.0.0.1", server.getLocalPort());
		client.start();
		Socket s=server.accept();
		s.setSoTimeout(5000);
		// read returns -1 once the client has closed its end; the 5 s timeout turns a hang into an
		// exception.
		assertEquals(-1, s.getInputStream().read());
		client.join(5000);
		assertFalse(client.isAlive());
		server.close();
	}
}
