/*
 * Relays card-game commands between the game state and either a remote server, reached through the
 * HTML client, or a local computer player, depending on CEnumStates.GetNetwerkplay() at each step.
 * Outgoing commands pass from Send through SendNetz or SendCPU into MakeSendString, which encodes
 * them as "BEFEHL=..&PARAMETER1=..&PARAMETER2=.." text, queues the text in NetzwerkSendeSring and
 * sets Aktion to STATE_SENDSTRING, so the run loop sends the head of the queue. Replies enter
 * InputString through HtmlListener or Send(String). On each pass InputCheck parses one of them
 * into the parallel lists Befehl, Parameter1 and Parameter2, and InputAuswertungNetz or
 * InputAuswertungCPU hands the head entry to State.KommunikationsThreadListener. In network mode
 * the loop also polls the server with an INTERNET_WASDA request once the deadline tCheckTime has
 * passed.
 */
package qualedor.SachsenQuartett;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KartenSpielkommunikationsThread extends Thread implements CStateSuper{

	// Befehle für die Kommunikation
		public static final int STATE_KARTEN_MISCHEN = 2;
		/**
		 * Command codes are written as the BEFEHL value of outgoing text and compared against the
		 * parsed BEFEHL of incoming text; the switches mix them with CEnumStates codes in the same
		 * value space.
		 */
		public static final int STATE_KARTEN_MISCHEN_OK = 3;
		public static final int STATE_KARTEN_AUFTEILEN = 4;
		public static final int STATE_KARTEN_AUFTEILEN_OK = 5;
		public static final int STATE_KARTE_PLAYER_WAHL = 7;
		public static final int STATE_SENDSTRING = 8;
		public static final int STATE_CHECKSTRING = 9;
		public static final int STATE_WARTENCHECK = 10;
		/**
		 * Holds the code of the most recently queued string; STATE_SENDSTRING passes it together
		 * with the head of the queue, which is the same string only when the queue held one entry.
		 */
		int nSendCode = 0;
		
		/**
		 * Current step of the run loop; WARTEN (0) leaves the computer branch idle, while in
		 * network mode every value except STATE_SENDSTRING and STATE_CHECKSTRING falls into the
		 * polling timeout branch.
		 */
		int Aktion = 0;	
		/**
		 * Set when a string is added to InputString and cleared once InputCheck has handled one;
		 * while it is set, Send(String) drops new input.
		 */
		boolean NewInput = false;
		public static final int WARTEN = 0;
		TheGameState State;
		
	private  static final String URL = "http://cardgame-server.example/cardgame?";
	
	/**
	 * Outgoing encoded strings, consumed from index 0 by the run loop; the synchronized wrapper
	 * makes each single add, get and remove atomic.
	 */
	private List<String> NetzwerkSendeSring = Collections.synchronizedList(new ArrayList <String>());
	private List<String> InputString = Collections.synchronizedList(new ArrayList <String>());	
	/**
	 * Befehl, Parameter1 and Parameter2 are index-aligned: entry 0 of each forms one pending
	 * command, InputCheck appends to all three and the dispatch methods remove from all three.
	 */
	private List<Integer> Befehl = new ArrayList <Integer>();
	private List<Integer> Parameter1 = new ArrayList <Integer>();
	private List<Integer> Parameter2 = new ArrayList <Integer>();	
	private final static String GAMEID = "game=1";
	private static final String PLAYERID = "&PLID1=";
	private static final String GEGNERID = "&PLID2=";
	
	int AktionState = 0;
	/**
	 * tCheckTime is the absolute millisecond deadline for the next poll; tWaitTime is the interval
	 * added to the current time, 2500 by default and 1000 after a reply that carried a command.
	 */
	long tCheckTime = 0;
	long tWaitTime = 2500;	
	/**
	 * Cleared by onDestroy or by any exception in run, which ends the loop.
	 */
	boolean RunThread = true;
	CComputerspieler SpielerCPU;
	public KartenSpielkommunikationsThread(TheGameState statetmp,CComputerspieler SpielerCPUtmp)
	{		
		State = statetmp;	
		SpielerCPU = SpielerCPUtmp;
	}
 
	
	/**
	 * The mode is re-read on every pass, so the loop can switch between server and computer play.
	 * In network mode it sleeps 50 ms only while waiting for the poll deadline and otherwise loops
	 * without pausing; computer mode sleeps 10 ms per pass. An InterruptedException from sleep
	 * ends the thread through the catch.
	 */
	public void run(){
	try{
		while (RunThread)
		{
			
			if (CEnumStates.GetNetwerkplay() == true)			
			{
				if (Aktion == STATE_WARTENCHECK )
					sleep(50);
				runNetzwerk();
			}
			else
			{ 
				runComputer();
				sleep(10);
			}
		}	
	} 
	catch(Exception e)
	{
		RunThread = false;
	}	
	}
	
	/**
	 * Each pass parses at most one input and dispatches at most one command. Trace: Send queues a
	 * string and sets STATE_SENDSTRING, the head is sent and the deadline becomes now plus
	 * tWaitTime, Aktion moves to STATE_WARTENCHECK, the default branch waits for the deadline,
	 * then STATE_CHECKSTRING queues a poll and sends the head of the queue.
	 */
	public void runNetzwerk()
	{
		 InputCheck();
		 InputAuswertungNetz();
		 switch (Aktion)
		 {		 
		 		case STATE_SENDSTRING:
		 			// With an empty queue Aktion stays at STATE_SENDSTRING, so nothing is polled
		 			// until a string is queued.
		 			if (NetzwerkSendeSring.size()>0)
		 			{
		 				CEnumStates.GetHtmlClient().SetHtmlSendText(NetzwerkSendeSring.get(0),nSendCode);
		 				NetzwerkSendeSring.remove(0);
		 				tCheckTime = System.currentTimeMillis() + tWaitTime;
		 				SetAktion(STATE_WARTENCHECK);
		 			}
		 			break;
		 		case STATE_CHECKSTRING:
		 			// Anfrage an den Server, ob neue Befehle vorliegen
		 			MakeSendString(CEnumStates.INTERNET_WASDA,0,0);
		 			// The poll is appended behind any strings still queued, so the string sent
		 			// here is the new poll only when the queue was empty beforehand.
		 			if (NetzwerkSendeSring.size()>0)
		 			{
		 				CEnumStates.GetHtmlClient().SetHtmlSendText(NetzwerkSendeSring.get(0),nSendCode);
		 				NetzwerkSendeSring.remove(0);
		 				tCheckTime = System.currentTimeMillis() + tWaitTime;
		 			}
		 			SetAktion(STATE_WARTENCHECK);
		 			break;
		 		default:
		 			// nach Ablauf der Wartezeit erneut beim Server nachfragen
		 			if (tCheckTime < System.currentTimeMillis())
		 			{
		 				SetAktion(STATE_CHECKSTRING);
		 			}
		 			break;
		 		
		 }
		
		
	}
	 
	/**
	 * Only answers containing "BEFEHL" are queued. Newlines are stripped so the trailing number
	 * still parses in InputCheck. A command shortens the next poll interval to 1000 ms, and any
	 * other answer restores 2500 ms. Unlike Send(String), this does not check NewInput, so answers
	 * pile up in InputString.
	 */
	public void HtmlListener(String ServerAnser)
	{
        if (ServerAnser.contains("BEFEHL"))
        {                                	
         InputString.add(ServerAnser.replaceAll("\n", ""));  
         SetNewInput(true);
         tWaitTime = 1000;
        }
        else
        	tWaitTime = 2500;
	}
	 /**
	  * Hands the head of the queue directly to the computer player and returns to WARTEN; there is
	  * no deadline and no polling in this mode.
	  */
	 private void runComputer() {
			 InputCheck();
			 InputAuswertungCPU();
			 switch (Aktion)
			 {		 
			 		case STATE_SENDSTRING:	
			 			if (NetzwerkSendeSring.size()>0)
			 			{			 
					        SpielerCPU.Send(NetzwerkSendeSring.get(0)); 
					    	SetAktion(WARTEN);
					    	NetzwerkSendeSring.remove(0);
			 			}
						break;					
			 		default: break;			 		
			 }
			
		}
	
		/**
		 * Two-argument form; the third parameter defaults to 0.
		 */
		public synchronized void Send(int tmp,int tmp2) 
		{
			Send(tmp,tmp2,0);
		}
		
		/**
		 * The mode is checked when the call is made, so a command is encoded for whichever side is
		 * active at that moment.
		 */
		synchronized void Send(int tmp,int tmp2,int tmp3)
		{
			if (CEnumStates.GetNetwerkplay() == true)
				SendNetz(tmp,tmp2,tmp3);
			else
				SendCPU(tmp,tmp2,tmp3);
		
		}

		
		/**
		 * Only the codes listed here queue anything in computer mode; others, such as
		 * STATE_KARTEN_MISCHEN_OK, are silently ignored. Shuffling always sends 0 as the second
		 * parameter.
		 */
		void SendCPU(int tmp,int tmp2,int tmp3)
		{
		switch (tmp)
		{
			case STATE_KARTEN_MISCHEN:
				{
					MakeSendString(STATE_KARTEN_MISCHEN,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			case STATE_KARTEN_AUFTEILEN:
				{
				MakeSendString(STATE_KARTEN_AUFTEILEN,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
				}
			case STATE_KARTE_PLAYER_WAHL:
				MakeSendString(STATE_KARTE_PLAYER_WAHL,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case CEnumStates.STATE_KARTE_WINKARTE:
				MakeSendString(CEnumStates.STATE_KARTE_WINKARTE,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case CEnumStates.STATE_KARTE_LOSEKARTE:
				MakeSendString(CEnumStates.STATE_KARTE_LOSEKARTE,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
				MakeSendString(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
				MakeSendString(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case CEnumStates.STATE_KARTE_SIELWAR_OK:
				MakeSendString(CEnumStates.STATE_KARTE_SIELWAR_OK,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			default:break;	
		}

	}
		
		/**
		 * Accepts a different set than SendCPU; codes not listed, such as STATE_KARTE_WINKARTE and
		 * STATE_KARTE_LOSEKARTE, queue nothing in network mode.
		 */
		void SendNetz(int tmp,int tmp2,int tmp3)
		{
		switch (tmp)
		{
			case STATE_KARTEN_MISCHEN:
				{
					MakeSendString(STATE_KARTEN_MISCHEN,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			case STATE_KARTEN_MISCHEN_OK:
				{
					MakeSendString(STATE_KARTEN_MISCHEN_OK,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case STATE_KARTEN_AUFTEILEN:
				{
					MakeSendString(STATE_KARTEN_AUFTEILEN,tmp2,tmp3);				
					SetAktion(STATE_SENDSTRING);
					break;
				}					
				case STATE_KARTEN_AUFTEILEN_OK:
				{
					MakeSendString(STATE_KARTEN_AUFTEILEN_OK,tmp2,tmp3);				
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
				{
					MakeSendString(CEnumStates.STATE_KARTEN_MISCHEN_ANI,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}			
				case STATE_KARTE_PLAYER_WAHL:
				{	
					MakeSendString(STATE_KARTE_PLAYER_WAHL,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:{
					MakeSendString(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}	
				case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
				{
					MakeSendString(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case CEnumStates.STATE_KARTE_SIELWAR_OK:
				{
					MakeSendString(CEnumStates.STATE_KARTE_SIELWAR_OK,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK:{
					MakeSendString(CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			default: break;
		}
		}
	
	/**
	 * Encodes one command and appends it to the outgoing queue. Example: (STATE_KARTEN_AUFTEILEN,
	 * 3, 7) gives "BEFEHL=4&PARAMETER1=3&PARAMETER2=7", while (STATE_KARTEN_MISCHEN, 5, x) gives
	 * "BEFEHL=2&PARAMETER1=5" with no PARAMETER2. Any unlisted code is encoded as an
	 * INTERNET_WASDA request.
	 */
	synchronized void MakeSendString(int tmp,int tmp2,int tmp3)
	{
		String SendString = "";
		switch (tmp)
		{			
			case STATE_KARTEN_MISCHEN:
				{
					SendString  += "BEFEHL=" + Integer.toString(STATE_KARTEN_MISCHEN);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
				}
			case STATE_KARTEN_MISCHEN_OK:
				{
					SendString  += "BEFEHL=" + Integer.toString(STATE_KARTEN_MISCHEN_OK);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
				}
			case STATE_KARTEN_AUFTEILEN:
				{
					SendString  += "BEFEHL=" + Integer.toString(STATE_KARTEN_AUFTEILEN);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case STATE_KARTEN_AUFTEILEN_OK:
					{
						SendString  += "BEFEHL=" + Integer.toString(STATE_KARTEN_AUFTEILEN_OK);
						SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
						SendString  += "&PARAMETER2=" + Integer.toString(tmp3);						
						break;
					}
			case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
				{
					SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTEN_MISCHEN_ANI);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					break;
				}
			case STATE_KARTE_PLAYER_WAHL:
				{
					SendString  += "BEFEHL=" + Integer.toString(STATE_KARTE_PLAYER_WAHL);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case CEnumStates.STATE_KARTE_WINKARTE:
				{
					SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTE_WINKARTE);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case CEnumStates.STATE_KARTE_LOSEKARTE:
				{
					SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTE_LOSEKARTE);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
			{
				SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
			{
				SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case CEnumStates.STATE_KARTE_SIELWAR_OK:
			{
				SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTE_SIELWAR_OK);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK:
			{
				SendString  += "BEFEHL=" + Integer.toString(CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
			}
			case CEnumStates.INTERNET_WASDA:
				{
					SendString  += "BEFEHL=" + Integer.toString(CEnumStates.INTERNET_WASDA);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
					
				}
			default: 
				{
					SendString  += "BEFEHL=" + Integer.toString(CEnumStates.INTERNET_WASDA);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}	
			
		}
		
		 NetzwerkSendeSring.add(SendString);
		 // Records the requested code, even when the default branch encoded a poll instead.
		 nSendCode = tmp;
		
	}
	
	
	
	public void SetAktion(int tmp)
	{
		Aktion = tmp;
	}
		
	
    /**
     * Stops the run loop at its next check of RunThread; a pass already in progress completes.
     */
    protected void onDestroy() {
			RunThread = false;
		
	}
	
	/**
	 * Entry point for the computer player's answers; while an earlier input is still unparsed, the
	 * new one is discarded rather than queued.
	 */
	void Send(String tmp) {
			
		 if (GetNewInput() == false)
		 {
			 InputString.add(tmp);  
	         SetNewInput(true);
		 }	
	}
	
	
	/**
	 * Dispatches the oldest parsed command. A remote STATE_KARTE_PLAYER_WAHL is reported to the
	 * state as STATE_KARTE_GEGENER_PLAY, and the two *_OK acknowledgements pass 0,0 instead of the
	 * received parameters. Unknown codes are dropped without a call.
	 */
	synchronized void InputAuswertungNetz()
	{
			
		if (Befehl.size()!=0)
		{
			 switch (Befehl.get(0))
			 {
			 	case STATE_KARTEN_MISCHEN:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,1);
			 		State.KommunikationsThreadListener(STATE_KARTEN_MISCHEN,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case STATE_KARTEN_MISCHEN_OK:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,1);
			 		State.KommunikationsThreadListener(STATE_KARTEN_MISCHEN_OK,0,0);
			 		break;
			 	}
			 	case STATE_KARTEN_AUFTEILEN:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(STATE_KARTEN_AUFTEILEN,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case STATE_KARTEN_AUFTEILEN_OK:
			 	{			 		
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(STATE_KARTEN_AUFTEILEN_OK,0,0);
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTEN_MISCHEN_ANI:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTEN_MISCHEN_ANI,Parameter1.get(0),Parameter2.get(0));
					break;		 			
			 	}
			 	case STATE_KARTE_PLAYER_WAHL:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,4);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_GEGENER_PLAY,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTE_WINKARTE:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,32);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_WINKARTE,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTE_LOSEKARTE:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,16);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_LOSEKARTE,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,128);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,64);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTE_SIELWAR_OK:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,8);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_SIELWAR_OK,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTEN_MISCHEN_ANI_OK,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	default:
			 	{
			 	}
			 	
			 }		 
			 // Removing index 0 from all three lists together keeps them aligned for the next
			 // dispatch.
			 Befehl.remove(0);				
			 Parameter1.remove(0);
			 Parameter2.remove(0);
					 
		}		
			 
	}
	
	 /**
	  * Uses a separate mapping from the network version: STATE_KARTE_PLAYER_WAHL is forwarded with
	  * 0,0, and STATE_KARTE_NEWROUNDPLAYER_START is forwarded as
	  * STATE_KARTE_NEWROUNDGEGENER_START.
	  */
	 void InputAuswertungCPU()
		{
				
			if (Befehl.size()!=0)
			{
				 switch (Befehl.get(0))
				 {
				 	case STATE_KARTEN_MISCHEN_OK:
				 	{
				 		State.KommunikationsThreadListener(STATE_KARTEN_MISCHEN_OK,0,0);
				 		break;
				 	}
				 	case STATE_KARTEN_AUFTEILEN_OK:
				 	{
				 		State.KommunikationsThreadListener(STATE_KARTEN_AUFTEILEN_OK,0,0);
				 		break;
				 	}
				 	case STATE_KARTE_PLAYER_WAHL:
				 	{
				 		State.KommunikationsThreadListener(STATE_KARTE_PLAYER_WAHL,0,0);
				 		break;
				 	}
				 	case CEnumStates.STATE_KARTE_NEWROUNDPLAYER_START:
				 	{
				 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,Parameter1.get(0),Parameter2.get(0));
						break;		 			
				 	}
				 	case CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START:
				 	{
				 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_NEWROUNDGEGENER_START,Parameter1.get(0),Parameter2.get(0));
				 		break;
				 	}
				 	case CEnumStates.STATE_KARTE_GEGENER_PLAY:
				 	{
				 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_GEGENER_PLAY,Parameter1.get(0),Parameter2.get(0));
						break;		 			
				 	}
				 	case CEnumStates.STATE_KARTE_SIELWAR_OK:
				 	{
				 		State.KommunikationsThreadListener(CEnumStates.STATE_KARTE_SIELWAR_OK,Parameter1.get(0),Parameter2.get(0));
				 		break;
				 	}
				 	default:
				 	{
				 	}				 	
				 }				 
				 Befehl.remove(0);				
				 Parameter1.remove(0);
				 Parameter2.remove(0);				
			}		
				 
		}
	
	
	
	
	
	synchronized void SetBefehl(int tmp)
	{
		Befehl.add(tmp);
	}
	
	/**
	 * Locks on this, the same monitor as the synchronized methods, so a flag change cannot
	 * interleave with them.
	 */
	public void SetNewInput(boolean tmp)
	{
		synchronized (this) {
			NewInput = tmp;	
		}
	}
	
	public boolean GetNewInput()
	{
		boolean breturntmp;
		
		synchronized (this) {
			breturntmp = NewInput;	
		}
	return breturntmp;
	}
	
	/**
	 * Parses one queued string per call. Example: "BEFEHL=7&PARAMETER1=12&PARAMETER2=3" splits on
	 * '&' into three parts. The index of "BEFEHL" plus 7 skips "BEFEHL=" and yields 7.
	 * "PARAMETER1" is 10 characters, so plus 11 skips the '=' and yields 12. Fields must appear in
	 * this order, and text before "BEFEHL" in the first part is skipped.
	 */
	void InputCheck()
	{
		if (InputString.size()>0)
		{
			String tmp = InputString.get(0);
			InputString.remove(0);
			 // The limit of 5 keeps any extra '&' fields in the last part; only the first three
			 // parts are read.
			 String[] splitResult = tmp.split("&", 5 );
			 
			try
			{
				int IndexBefehl = splitResult[0].indexOf("BEFEHL");
				String Wert = splitResult[0].substring(IndexBefehl+7);
				int Befehltmp = Integer.parseInt(Wert);
				SetBefehl(Befehltmp);
				
				int Index_Parameter1 = splitResult[1].indexOf("PARAMETER1");	
				String Wert2 = splitResult[1].substring(Index_Parameter1+11);
				Parameter1.add(Integer.parseInt(Wert2));
				
				// A reply with only two parts stores 0 as the second parameter, so all three lists
				// still grow by one.
				if (splitResult.length>2)
				{
					int Index_Parameter2 = splitResult[2].indexOf("PARAMETER2");
					String Wert3 = splitResult[2].substring(Index_Parameter2+11);
					Parameter2.add(Integer.parseInt(Wert3));
				}
				else
					Parameter2.add(0);
				
				// Clearing the flag lets Send(String) accept the next input.
				SetNewInput(false);		
			}
			catch (RuntimeException e)
			{
				// fehlerhafte Antwort verwerfen, schon Eingetragenes wieder austragen
				if (Befehl.size()>Parameter2.size()) Befehl.remove(Befehl.size()-1);
				// Parameter2 is always appended last, so its size counts fully parsed commands;
				// together with the check above, this trims a half-added entry. Example: BEFEHL
				// parses but PARAMETER1 is not numeric, leaving sizes n+1, n, n, so the extra
				// Befehl entry is dropped.
				if (Parameter1.size()>Parameter2.size()) Parameter1.remove(Parameter1.size()-1);
				SetNewInput(false);
			}
		}
	}
	
	 
}
