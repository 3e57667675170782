/*
 * Runs the computer opponent as a command-driven state machine. Send stores one text message, and
 * GameLogic parses it through InputCheck into Befehl and up to two parameters, acts on the deck
 * and answers through the communication thread. GameLogic must be called again and again, because
 * the think delay before a card is played only runs out across calls. SetKartenDeck and
 * SetKommunikationListener must be called before GameLogic or any reply, because both objects are
 * used without null checks.
 */
package qualedor.SachsenQuartett;

public class CComputerspieler {
	private CSpielkartendeck DeckCPU;
	// Kommunikatiothread

		private KartenSpielkommunikationsThread KommunikationsThread;
		
		private static final String	URL = "http://cardgame-host.example/cardgame?";
		private static final String	GEGNERID = "&PLID2=";
		private static final String	PLAYERID = "&PLID1=";
		private static final String	GAMEID = "game=1";
		/**
		 * These codes match the same-named values in CEnumStates, so an incoming command compares
		 * equal against either set.
		 */
		public static final int STATE_KARTEN_MISCHEN=2;
		public static final int WARTEN=0;
		public static final int STATE_KARTEN_AUFTEILEN=4;
		public static final int STATE_KARTEN_AUFTEILEN_OK=5;
		public static final int STATE_KARTE_PLAYER_WAHL=7;
		
	
	
	
	
	public void SetKartenDeck(CSpielkartendeck KartenDecktmp)
	{
		DeckCPU=KartenDecktmp;
	}
	
	public void SetKommunikationListener(KartenSpielkommunikationsThread tmp)
	{
		KommunikationsThread=tmp;
	}
	
	//---------------------------------------------------------------
	// virtuelle Eingabe und ausgaberoutine
	//--------------------------
	String Input;
	//------------------------------------------------------------
	// Logik Fuer den Computerspieler
	
	//------------------------------------
	void Send(String tmp)
	{
		// A message that arrives while another is still unparsed is dropped, so only one command
		// is held at a time.
		if(!NewInput)
		{
			Input=tmp;
			NewInput=true;
		}
	}
	
	//------------------------------------
	void SendtoKommunikationsThread(String tmp)
	{
		KommunikationsThread.Send(tmp);
	}
	
	//------------------------------------
	void SendtoKommunikationsThread(int tmp)
	{
		SendtoKommunikationsThread(tmp, 0, 0);
	}

	//------------------------------------
	void SendtoKommunikationsThread(int tmp,int tmp2,int tmp3)
	{
		// Builds a query-style string; e.g. a card play of card 7 with property 3 gives
		// BEFEHL=20&PARAMETER1=7&PARAMETER2=3.
		String SendString="";
		
		switch (tmp)
		{
			case CEnumStates.STATE_KARTEN_MISCHEN_OK:
				SendString=SendString+"BEFEHL="+Integer.toString(CEnumStates.STATE_KARTEN_MISCHEN_OK)+"&PARAMETER1="+0;
				break;
			case STATE_KARTEN_AUFTEILEN_OK:
				SendString=SendString+"BEFEHL="+Integer.toString(STATE_KARTEN_AUFTEILEN_OK)+"&PARAMETER1="+0;
				break;
			case CEnumStates.STATE_KARTE_SIELWAR_OK:
				SendString=SendString+"BEFEHL="+Integer.toString(CEnumStates.STATE_KARTE_SIELWAR_OK)+"&PARAMETER1="+Integer.toString(tmp2)+"&PARAMETER2="+Integer.toString(tmp2);
				break;
			case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
				SendString=SendString+"BEFEHL="+Integer.toString(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START)+"&PARAMETER1="+Integer.toString(tmp2)+"&PARAMETER2="+Integer.toString(tmp2);
				break;
			case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
				SendString=SendString+"BEFEHL="+Integer.toString(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START)+"&PARAMETER1="+Integer.toString(tmp2)+"&PARAMETER2="+Integer.toString(tmp2);
				break;
				// Karte Wahl Spielerbefehl
				// Parameter1 = ID der Karte, Parameter2 = gewaehlte Eigenschaft
			
			case CEnumStates.STATE_KARTE_GEGENER_PLAY:
				SendString=SendString+"BEFEHL="+Integer.toString(CEnumStates.STATE_KARTE_GEGENER_PLAY)+"&PARAMETER1="+Integer.toString(tmp2)+"&PARAMETER2="+Integer.toString(tmp3);
				break;
				
		}
		KommunikationsThread.Send(SendString);
	}
	
	int Befehl=0;
	int Parameter1=0;
	int Parameter2=0;
	

	//------------------------------------
	void GameLogic()
	{
		// hole zurst neue Info
		InputCheck();
		
		// Befehl keeps the value parsed or set last, so each case ends by setting WARTEN (0) or a
		// follow-up state. Because 0 matches no case, the player stays idle until a new message
		// arrives.
		switch(Befehl)
		{
		case STATE_KARTEN_MISCHEN:
			DeckCPU.KartenMischen(Parameter1);
			SetBefehl(WARTEN);	// warte weiter
			SendtoKommunikationsThread(CEnumStates.STATE_KARTEN_MISCHEN_OK);	// Melde, dass ich mit dem mischen fertig bin
		break;
		
		case STATE_KARTEN_AUFTEILEN:	
			DeckCPU.KartenAufteilen(Parameter1,Parameter2);
			SetBefehl(WARTEN);
			SendtoKommunikationsThread(STATE_KARTEN_AUFTEILEN_OK);
		break;
		
		case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
			ThinkTime=System.currentTimeMillis();
			SendtoKommunikationsThread(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START,0,0);
			SetBefehl(WARTEN);
		break;
		
		// Warte reagiere auf Angriff
		case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
			// Math.random() lies in [0,1), so the deadline falls from 2000 ms up to just under
			// 5000 ms after now.
			ThinkTime=System.currentTimeMillis()+(long) (Math.random()*3000+2000);	// 2 bis 5 Sekunden Bedenkzeit
			SendtoKommunikationsThread(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,0,0);
			SetBefehl(CEnumStates.STATE_KARTE_GEGENER_WARTEN);
		break;
		
		case CEnumStates.STATE_KARTE_GEGENER_WARTEN:
		// wenn die Zeit rum ist gehe in den nächsten Zustand
		if(ThinkTime <System.currentTimeMillis())
		{
			SetBefehl(CEnumStates.STATE_KARTE_GEGENER_PLAY);
		}
		break;
	
		case CEnumStates.STATE_KARTE_GEGENER_PLAY:
		{
			int nEigenschafttmp=PlayKarte();
			
			SendtoKommunikationsThread(CEnumStates.STATE_KARTE_GEGENER_PLAY,DeckCPU.GetAktuelleKarte(),nEigenschafttmp);
			SetBefehl(WARTEN);
			}
		break;
		
		case CEnumStates.STATE_KARTE_SIELWAR_OK:
		{
			// muss neue Karte nehmen
			SendtoKommunikationsThread(CEnumStates.STATE_KARTE_SIELWAR_OK,DeckCPU.GetAktuelleKarte(),0);
			SetBefehl(WARTEN);
		}
		break;
	}
}
	
	
	//---------------------------------------------------------------
	/**
	 * Waehlt die Eigenschaft der aktuellen Karte mit dem besten Platz.
	 * Wie oft eine bessere Eigenschaft uebernommen werden darf, haengt
	 * von der Anzahl der Karten des Computerspielers ab.
	 */
	public int PlayKarte()
	{
		// The number of allowed improvements is (38 - card count) / 6 with integer division: 32
		// cards allow 1, 20 allow 3, 8 allow 5, and 33 or more allow none, in which case property
		// 0 is returned.
		int TopEigenschaft=0;
		// Anzahl der Karten des Players	
		int nAnzahl=DeckCPU.GetAnzKarten();
	
	// je weniger Karten, desto oefter darf verbessert werden
	int nSaveerlaubt=((38-nAnzahl)/6);
	
		CSpielkarte tmp=DeckCPU.GetAktuelleSpielkarte();
		// A lower place counts as better. Starting from 32, a property is taken only if its place
		// is below the best so far and the budget is not used up; once Savedata reaches the limit,
		// later better properties are ignored. E.g. places 10, 5 and 2 with a budget of 2 pick
		// property 1 (place 5).
		int SaveLastTopTenPlatz=32;
		int Savedata=0;	
		for(int nCounttmp=0;nCounttmp< CLeveldaten.MAXEIGENSCHAFT;nCounttmp++)
		{
			
			CSpielkarteneigenschaft Eigenschafttmp=tmp.GetSpielkarteneigenschaft(nCounttmp);
			// Merke niedrigen Platz
			if(Eigenschafttmp.Get_Pleace()<SaveLastTopTenPlatz)
			if((Savedata<nSaveerlaubt))	// das ist das Relative level
			{
				SaveLastTopTenPlatz=Eigenschafttmp.Get_Pleace();
				TopEigenschaft=nCounttmp;
				Savedata++;
			}
		}
		return TopEigenschaft;
	}
	
	//--------------------------------------------------------------
	void SetBefehl(int b)
	{
		Befehl=b;
	}
	boolean NewInput=false;
	//-----------------------------------------------------------------------
	void InputCheck()
	{
		// Expects BEFEHL=<n>&PARAMETER1=<n> with an optional &PARAMETER2=<n>. Each value starts
		// after its key plus the equals sign, i.e. 6+1 or 10+1 characters. A missing second
		// segment or a non-numeric value throws before NewInput is cleared.
		if(NewInput)
		{
		// zerlegen
		String [] splitResult = Input.split("&",10);
		// 1ste Stufe
		int IndexBefehl=splitResult[0].indexOf("BEFEHL");
		String Wert=splitResult[0].substring(IndexBefehl+7);
		// wandle Wert in zahl um
		Befehl=Integer.parseInt(Wert);
		
		int length=splitResult.length;
		
		// hole Parameter
		int Index_Parameter1=splitResult[1].indexOf("PARAMETER1");
		
		String Wert2=splitResult[1].substring(Index_Parameter1+11);
		// wandle Wert in zahl um
		 Parameter1=Integer.parseInt(Wert2);
		 
		// PARAMETER2 is reset to 0 when it is absent, so a value from an earlier message does not
		// carry over.
		if(splitResult.length>2)
			{
				int Index_Parameter2=splitResult[2].indexOf("PARAMETER2");
				String Wert3=splitResult[2].substring(Index_Parameter2+11);
				// wandle Wert in zahl um
				Parameter2=Integer.parseInt(Wert3);
			}
		else
				Parameter2=0;
		 
		// Eingabe verarbeitet
		NewInput=false;
		}
	}
	

	
	int MischenNumber=0;
	
	/**
	 * The deadline, in milliseconds since the epoch, before the computer plays its card.
	 */
	long ThinkTime=0;
	
}
