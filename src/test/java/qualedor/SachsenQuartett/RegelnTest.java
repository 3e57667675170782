/*
 * Tests the rule code directly on a TheGameState built over a real GameView, with no screen shadow
 * and no taps. Before each test ResetLevel lays both decks out in card order, so the player's
 * current card is card 0 and the opponent's deck can be stepped to a chosen card. The tests cover
 * comparison, game-over results, the computer's choice, shuffling, splitting, sorting, and the
 * ranks and texts of CLeveldaten.
 */
package qualedor.SachsenQuartett;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Die Regeln unter den Spielen: Vergleich, Spielende, Wahl des Computers, Mischen, Aufteilen, Raenge
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegelnTest {
	GameView view;
	TheGameState spiel;

	// Beide Decks mit allen 32 Karten in ihrer Reihenfolge (Bannewitz, Freital, ...)
	@Before
	public void Decks()
	{
		// setup() takes the activity through create, start and resume, which yields the GameView
		// the game objects are built on.
		view=Robolectric.buildActivity(MainActivity.class).setup().get().GameViewtmp;
		spiel=new TheGameState(view);
		CEnumStates.SetPlaymode(CEnumStates.PLAYMODE_SHOW);
		spiel.ResetLevel();
	}

	@Test
	public void VergleichMitWinupHochUndRunterGleichstandGewinntDerSpieler()
	{
		// One step puts the opponent on the second card while the player stays on the first.
		spiel.DeckGegenSpieler.NextKarte();
		// Bannewitz gegen Freital
		assertFalse(spiel.VergleichKarten(CLeveldaten.EINWOHNER));	// 10425 < 38757, mehr gewinnt
		assertTrue(spiel.VergleichKarten(CLeveldaten.DICHTE));		// 404 < 956, weniger gewinnt
		assertFalse(spiel.VergleichKarten(CLeveldaten.FLAECHE));
		assertTrue(spiel.VergleichKarten(CLeveldaten.GRUENDUNG));	// 1884 vor 1921, frueher gewinnt
		// With the earlier step that makes 32 in all, bringing the opponent back to the player's
		// card, so every property ties.
		for(int i=0;i<31;i++)
			spiel.DeckGegenSpieler.NextKarte();
		assertTrue(spiel.VergleichKarten(CLeveldaten.EINWOHNER));
		assertTrue(spiel.VergleichKarten(CLeveldaten.DICHTE));
		// im Netzspiel geht der Gleichstand an den Server, damit nicht beide Geraete die Karte nehmen
		CEnumStates.bNetzplay=true;
		// The tie now goes to the server: false while this device is a client, true once
		// bNetzplayServer is set.
		assertFalse(spiel.VergleichKarten(CLeveldaten.EINWOHNER));
		CEnumStates.bNetzplayServer=true;
		assertTrue(spiel.VergleichKarten(CLeveldaten.EINWOHNER));
		// The flags are static, so they are reset for the tests that follow.
		CEnumStates.bNetzplay=false;
		CEnumStates.bNetzplayServer=false;
	}

	@Test
	public void SpielendeNachKartenzahl()
	{
		assertEquals(-1, spiel.GameOverTest(0));
		assertEquals(CEnumStates.GAMEOVER_LOSE, spiel.GameOverTest(1));	// Gleichstand zaehlt als verloren
		spiel.DeckGegenSpieler.LöscheAktuelleKarte();
		// One card fewer for the opponent, 16 to 15, turns the result into GAMEOVER_WIN.
		assertEquals(CEnumStates.GAMEOVER_WIN, spiel.GameOverTest(1));
		while(spiel.DeckGegenSpieler.GetAnzKarten()>0)
			spiel.DeckGegenSpieler.LöscheAktuelleKarte();
		// With the opponent empty, argument 0 gives WARTEN_GAMEOVER instead of a final result.
		assertEquals(CEnumStates.WARTEN_GAMEOVER, spiel.GameOverTest(0));
		assertEquals(CEnumStates.GAMEOVER_WIN, spiel.GameOverTest(1));
		while(spiel.DeckSpieler.GetAnzKarten()>0)
			spiel.DeckSpieler.LöscheAktuelleKarte();
		// Both decks empty compare as a tie, which again counts as lost.
		assertEquals(CEnumStates.GAMEOVER_LOSE, spiel.GameOverTest(1));
	}

	@Test
	public void ComputerVerbessertSeineWahlUmSoOefterJeWenigerKartenErHat()
	{
		// Bannewitz: Plaetze 26, 16, 26, 28
		CComputerspieler computer=new CComputerspieler();
		computer.SetKartenDeck(spiel.DeckSpieler);
		assertEquals(CLeveldaten.EINWOHNER, computer.PlayKarte());	// 32 Karten: eine Wahl
		for(int n=8;n<32;n++)
			spiel.DeckSpieler.LöscheKarte(n);
		// 16 is the lowest of the places 26, 16, 26 and 28, which is why DICHTE is chosen.
		assertEquals(CLeveldaten.DICHTE, computer.PlayKarte());		// 8 Karten: der beste Platz
	}

	@Test
	public void GleicherMischwertMischtBeideDecksGleichUndAufteilenGibtZweiHaelften()
	{
		// The same seed gives the same order, so the loop can compare the two decks position by
		// position.
		spiel.DeckSpieler.KartenMischen(17);
		spiel.DeckGegenSpieler.KartenMischen(17);
		boolean bGemischt=false;
		for(int i=0;i<32;i++)
		{
			assertEquals(spiel.DeckSpieler.GetKartenNummer(i), spiel.DeckGegenSpieler.GetKartenNummer(i));
			// Records whether any card left its starting position, so an unchanged order fails the
			// test.
			bGemischt|=spiel.DeckSpieler.GetKartenNummer(i)!=i;
		}
		assertTrue(bGemischt);
		spiel.DeckSpieler.KartenAufteilen(0, 15);
		spiel.DeckGegenSpieler.KartenAufteilen(16, 31);
		Set<Integer> Karten=new HashSet<Integer>();
		for(int i=0;i<16;i++)
		{
			Karten.add(spiel.DeckSpieler.GetKartenNummer(i));
			Karten.add(spiel.DeckGegenSpieler.GetKartenNummer(i));
		}
		assertEquals(16, spiel.DeckSpieler.GetAnzKarten());
		assertEquals(16, spiel.DeckGegenSpieler.GetAnzKarten());
		// 32 distinct numbers across both halves prove that the halves do not overlap.
		assertEquals(32, Karten.size());
		// eine Haelfte sortieren und darin suchen
		spiel.DeckSpieler.Sortkarten();
		assertEquals(16, spiel.DeckSpieler.GetAnzKarten());
		for(int i=1;i<16;i++)
			assertTrue(spiel.DeckSpieler.GetKartenNummer(i-1)<spiel.DeckSpieler.GetKartenNummer(i));
		int nKarte=spiel.DeckSpieler.GetKartenNummer(5);
		// GetKartenr looks a card up by its number, not by its position.
		assertEquals(nKarte, spiel.DeckSpieler.GetKartenr(nKarte).GetKartenNumber());
		// A card held only by the opponent is not found.
		assertNull(spiel.DeckSpieler.GetKartenr(spiel.DeckGegenSpieler.GetKartenNummer(0)));
	}

	@Test
	public void RaengeUndTexteDerLeveldaten()
	{
		CLeveldaten daten=new CLeveldaten(view);
		assertEquals(1, daten.GetPleace_Eigenschaft(22, CLeveldaten.EINWOHNER, true));	// Plauen
		assertEquals(32, daten.GetPleace_Eigenschaft(7, CLeveldaten.EINWOHNER, true));	// Oberwiesental
		assertEquals(1, daten.GetPleace_Eigenschaft(7, CLeveldaten.DICHTE, false));
		// Bad Muskau und Wurzen haben beide 240 je km²: gleicher Platz
		assertEquals(7, daten.GetPleace_Eigenschaft(13, CLeveldaten.DICHTE, false));
		assertEquals(7, daten.GetPleace_Eigenschaft(15, CLeveldaten.DICHTE, false));
		assertEquals("53.02", daten.GetFlaeche(8, new CSpielkarteneigenschaft()).Get_WertText());
		assertEquals("217.70", daten.GetFlaeche(19, new CSpielkarteneigenschaft()).Get_WertText());	// Grimma
		assertEquals("Einwohner", daten.GetEinwohner(0, new CSpielkarteneigenschaft()).Get_Name());
		assertEquals("8d", daten.GetKartenNumberAsString(31));
		assertNotEquals(daten.GetKartenText(0), daten.GetKartenText(31));
	}

	@Test
	@Config(qualifiers = "+hdpi")
	public void GrossesKartenbildPasstAufDichteremBildschirmZurBitmap()
	{
		// +hdpi adds a higher density to the class qualifiers, and the sprite's width must still
		// equal its Bitmap's width.
		Sprite2D bild=new CLeveldaten(view).GetBildGross(4);
		assertEquals(bild.GetImage().getWidth(), bild.Get_Width());
	}
}
