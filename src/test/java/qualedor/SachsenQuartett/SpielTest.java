/*
 * Plays whole games through the menu. Spielen taps a menu entry at game height y and waits for the
 * game to reach the wanted sub-state. The tests then tap, swipe and press back, and watch
 * CStateMachine move between game, game over and menu.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Spiel gegen den Computer, ein Spiel verlassen, Karten zeigen
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi", shadows = {Geraet.LeinwandSurfaceView.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpielTest {
	Hilfe h=new Hilfe();

	@After
	public void Ende()
	{
		h.Ende();
	}

	void Spielen(int y, int nState) throws Exception
	{
		h.StarteBisMenue();
		h.Tippe(270, y);
		// Sub-state 27 is accepted without bdrawPunkte; any other state also needs it set.
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_THEGAME && h.Spiel().nState==nState
				&& (h.Spiel().bdrawPunkte || nState==27), 20000);
	}

	@Test
	public void UhrWaehltUndDasSpielEndetMitGameOverUndMenue() throws Exception
	{
		Spielen(290, 100);
		TheGameState spiel=h.Spiel();
		assertEquals(16, spiel.DeckSpieler.GetAnzKarten());
		assertEquals(16, spiel.DeckGegenSpieler.GetAnzKarten());
		// je eine Karte: wer die Runde gewinnt, gewinnt das Spiel
		synchronized(h.view.getHolder())
		{
			// Trimming runs under the holder's monitor, so code that locks the same holder cannot
			// see the decks half trimmed.
			while(spiel.DeckSpieler.GetAnzKarten()>1)
				spiel.DeckSpieler.LöscheAktuelleKarte();
			while(spiel.DeckGegenSpieler.GetAnzKarten()>1)
				spiel.DeckGegenSpieler.LöscheAktuelleKarte();
		}
		// niemand tippt: im ersten Zug waehlt die Uhr nach 90 Sekunden
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_GAMEOVER, 110000);
		// After the last round both cards sit in one deck: total 2, product 0.
		assertEquals(2, spiel.DeckSpieler.GetAnzKarten()+spiel.DeckGegenSpieler.GetAnzKarten());
		assertEquals(0, spiel.DeckSpieler.GetAnzKarten()*spiel.DeckGegenSpieler.GetAnzKarten());
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_MENUE, 10000);
	}

	@Test
	public void ExitNeinSpieltWeiterOkBeendetDasSpiel() throws Exception
	{
		Spielen(290, 100);
		h.geraet.Aktion("back");
		assertTrue(h.Spiel().b_btn_ExitShow);
		h.geraet.Warte(1200);
		// A tap at height 480 closes the exit prompt and the game goes on; later a tap at 395 ends
		// the game.
		h.Tippe(270, 480);
		assertFalse(h.Spiel().b_btn_ExitShow);
		h.geraet.Warte(500);
		assertEquals(CStateMachine.STATE_THEGAME, h.view.GetAktivState());
		h.Tippe(270, 40);
		assertTrue(h.Spiel().b_btn_ExitShow);
		h.geraet.Warte(1200);
		h.Tippe(270, 395);
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_GAMEOVER, 2000);
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_MENUE, 10000);
	}

	@Test
	public void KartenZeigenWischenUndZurueckInsMenue() throws Exception
	{
		Spielen(460, 27);
		CSpielkartendeck deck=h.Spiel().DeckSpieler;
		int nKarte=deck.GetAktuelleKarte();
		// A horizontal swipe of 400 pixels from right to left must bring up a different card.
		h.geraet.Aktion("swipe 600 900 200 900");
		h.WarteBis(() -> deck.GetAktuelleKarte()!=nKarte && h.Spiel().nState==27, 5000);
		// senkrecht gewischt: keine neue Karte
		int nKarte2=deck.GetAktuelleKarte();
		h.geraet.Aktion("swipe 360 1000 360 700");
		h.geraet.Warte(1500);
		assertEquals(nKarte2, deck.GetAktuelleKarte());
		h.Tippe(270, 40);
		h.geraet.Warte(1200);
		h.Tippe(270, 395);
		h.WarteBis(() -> h.view.GetAktivState()==CStateMachine.STATE_MENUE, 5000);
	}
}
