package qualedor.SachsenQuartett;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KartenSpielkommunikationsThread extends Thread implements CStateSuper{

	// Befehle für die Kommunikation
		public static final int STATE_KARTEN_MISCHEN = 2;
		public static final int STATE_KARTEN_MISCHEN_OK = 3;
		public static final int STATE_KARTEN_AUFTEILEN = 4;
		public static final int STATE_KARTEN_AUFTEILEN_OK = 5;
		public static final int STATE_KARTE_PLAYER_WAHL = 7;
		public static final int STATE_SENDSTRING = 8;
		public static final int STATE_CHECKSTRING = 9;
		public static final int STATE_WARTENCHECK = 10;
		int nSendCode = 0;
		
		int Aktion = 0;	
		boolean NewInput = false;
		public static final int WARTEN = 0;
		TheGameState State;
		
	private  static final String URL = "http://cardgame-server.example/cardgame?";
	
	private List<String> NetzwerkSendeSring = Collections.synchronizedList(new ArrayList <String>());
	private List<String> InputString = Collections.synchronizedList(new ArrayList <String>());	
	private List<Integer> Befehl = new ArrayList <Integer>();
	private List<Integer> Parameter1 = new ArrayList <Integer>();
	private List<Integer> Parameter2 = new ArrayList <Integer>();	
	private final static String GAMEID = "game=1";
	private static final String PLAYERID = "&PLID1=";
	private static final String GEGNERID = "&PLID2=";
	
	int AktionState = 0;
	long tCheckTime = 0;
	long tWaitTime = 2500;	
	boolean RunThread = true;
	CComputerspieler SpielerCPU;
	public KartenSpielkommunikationsThread(TheGameState statetmp,CComputerspieler SpielerCPUtmp)
	{		
		State = statetmp;	
		SpielerCPU = SpielerCPUtmp;
	}
 
	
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
	
	public void runNetzwerk()
	{
		 InputCheck();
		 InputAuswertungNetz();
		 switch (Aktion)
		 {		 
		 		case STATE_SENDSTRING:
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
		 			MakeSendString(110,0,0);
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
	 
	public void HtmlListener(String ServerAnser)
	{
        if (ServerAnser.contains("BEFEHL"))
        {                                	
        String s = ServerAnser;
        s = s.replaceAll("\n", "");
         InputString.add(s);  
         SetNewInput(true);
         tWaitTime = 1000;
        }
        else
        	tWaitTime = 2500;
	}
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
	
		public synchronized void Send(int tmp,int tmp2) 
		{
			Send(tmp,tmp2,0);
		}
		
		synchronized void Send(int tmp,int tmp2,int tmp3)
		{
			if (CEnumStates.GetNetwerkplay() == true)
				SendNetz(tmp,tmp2,tmp3);
			else
				SendCPU(tmp,tmp2,tmp3);
		
		}

		
		void SendCPU(int tmp,int tmp2,int tmp3)
		{
		switch (tmp)
		{
			case 2:
				{
					MakeSendString(2,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			case 4:
				{
				MakeSendString(4,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
				}
			case 7:
				MakeSendString(7,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case 11:
				MakeSendString(11,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case 13:
				MakeSendString(13,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case 17:
				MakeSendString(17,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case 18:
				MakeSendString(18,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			case 21:
				MakeSendString(21,tmp2,tmp3);
				SetAktion(STATE_SENDSTRING);
				break;
			default:break;	
		}

	}
		
		void SendNetz(int tmp,int tmp2,int tmp3)
		{
		switch (tmp)
		{
			case 2:
				{
					MakeSendString(2,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			case 3:
				{
					MakeSendString(3,tmp2,0);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case 4:
				{
					MakeSendString(4,tmp2,tmp3);				
					SetAktion(STATE_SENDSTRING);
					break;
				}					
				case 5:
				{
					MakeSendString(5,tmp2,tmp3);				
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case 6:
				{
					MakeSendString(6,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}			
				case 7:
				{	
					MakeSendString(7,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case 17:{
					MakeSendString(17,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}	
				case 18:
				{
					MakeSendString(18,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case 21:
				{
					MakeSendString(21,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
				case 26:{
					MakeSendString(26,tmp2,tmp3);
					SetAktion(STATE_SENDSTRING);
					break;
				}
			default: break;
		}
		}
	
	synchronized void MakeSendString(int tmp,int tmp2,int tmp3)
	{
		String SendString = "";
		switch (tmp)
		{			
			case 2:
				{
					SendString  += "BEFEHL=" + Integer.toString(2);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
				}
			case 3:
				{
					SendString  += "BEFEHL=" + Integer.toString(3);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
				}
			case 4:
				{
					SendString  += "BEFEHL=" + Integer.toString(4);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case 5:
					{
						SendString  += "BEFEHL=" + Integer.toString(5);
						SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
						SendString  += "&PARAMETER2=" + Integer.toString(tmp3);						
						break;
					}
			case 6:
				{
					SendString  += "BEFEHL=" + Integer.toString(6);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					break;
				}
			case 7:
				{
					SendString  += "BEFEHL=" + Integer.toString(7);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case 11:
				{
					SendString  += "BEFEHL=" + Integer.toString(11);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case 13:
				{
					SendString  += "BEFEHL=" + Integer.toString(13);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}
			case 17:
			{
				SendString  += "BEFEHL=" + Integer.toString(17);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case 18:
			{
				SendString  += "BEFEHL=" + Integer.toString(18);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case 21:
			{
				SendString  += "BEFEHL=" + Integer.toString(21);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
				break;
			}
			case 26:
			{
				SendString  += "BEFEHL=" + Integer.toString(26);
				SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
				break;
			}
			case 110:
				{
					SendString  += "BEFEHL=" + Integer.toString(110);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
					
				}
			default: 
				{
					SendString  += "BEFEHL=" + Integer.toString(110);
					SendString  += "&PARAMETER1=" + Integer.toString(tmp2);
					SendString  += "&PARAMETER2=" + Integer.toString(tmp3);
					break;
				}	
			
		}
		
		 NetzwerkSendeSring.add(SendString);
		 nSendCode = tmp;
		
	}
	
	
	
	public void SetAktion(int tmp)
	{
		Aktion = tmp;
	}
		
	
    protected void onDestroy() {
			RunThread = false;
		
	}
	
	void Send(String tmp) {
			
		 if (GetNewInput() == false)
		 {
			 InputString.add(tmp);  
	         SetNewInput(true);
		 }	
	}
	
	
	synchronized void InputAuswertungNetz()
	{
			
		if (Befehl.size()!=0)
		{
			 switch (Befehl.get(0))
			 {
			 	case 2:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,1);
			 		State.KommunikationsThreadListener(2,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 3:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,1);
			 		State.KommunikationsThreadListener(3,0,0);
			 		break;
			 	}
			 	case 4:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(4,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 5:
			 	{			 		
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(5,0,0);
			 		break;
			 	}
			 	case 6:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(6,Parameter1.get(0),Parameter2.get(0));
					break;		 			
			 	}
			 	case 7:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,4);
			 		State.KommunikationsThreadListener(20,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 11:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,32);
			 		State.KommunikationsThreadListener(11,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 13:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,16);
			 		State.KommunikationsThreadListener(13,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 17:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,128);
			 		State.KommunikationsThreadListener(17,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 18:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,64);
			 		State.KommunikationsThreadListener(18,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 21:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,8);
			 		State.KommunikationsThreadListener(21,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	case 26:
			 	{
			 		DebugHelp.SetBitDebuginfo(1,2);
			 		State.KommunikationsThreadListener(26,Parameter1.get(0),Parameter2.get(0));
			 		break;
			 	}
			 	default:
			 	{
			 		int Tmp = Befehl.get(0);
			 	}
			 	
			 }		 
			 Befehl.remove(0);				
			 Parameter1.remove(0);
			 Parameter2.remove(0);
					 
		}		
			 
	}
	
	 void InputAuswertungCPU()
		{
				
			if (Befehl.size()!=0)
			{
				 switch (Befehl.get(0))
				 {
				 	case 3:
				 	{
				 		State.KommunikationsThreadListener(3,0,0);
				 		break;
				 	}
				 	case 5:
				 	{
				 		State.KommunikationsThreadListener(5,0,0);
				 		break;
				 	}
				 	case 7:
				 	{
				 		State.KommunikationsThreadListener(7,0,0);
				 		break;
				 	}
				 	case 17:
				 	{
				 		State.KommunikationsThreadListener(18,Parameter1.get(0),Parameter2.get(0));
						break;		 			
				 	}
				 	case 18:
				 	{
				 		State.KommunikationsThreadListener(18,Parameter1.get(0),Parameter2.get(0));
				 		break;
				 	}
				 	case 20:
				 	{
				 		State.KommunikationsThreadListener(20,Parameter1.get(0),Parameter2.get(0));
						break;		 			
				 	}
				 	case 21:
				 	{
				 		State.KommunikationsThreadListener(21,Parameter1.get(0),Parameter2.get(0));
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
			synchronized (this) {
				breturntmp = NewInput;	
				
			}
		}
	return breturntmp;
	}
	
	void InputCheck()
	{
		if (InputString.size()>0)
		{
			String tmp = InputString.get(0);
			InputString.remove(0);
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
				
				if (splitResult.length>2)
				{
					int Index_Parameter2 = splitResult[2].indexOf("PARAMETER2");
					String Wert3 = splitResult[2].substring(Index_Parameter2+11);
					Parameter2.add(Integer.parseInt(Wert3));
				}
				else
					Parameter2.add(0);
				
				SetNewInput(false);		
			}
			catch (RuntimeException e)
			{
				// fehlerhafte Antwort verwerfen, schon Eingetragenes wieder austragen
				if (Befehl.size()>Parameter2.size()) Befehl.remove(Befehl.size()-1);
				if (Parameter1.size()>Parameter2.size()) Parameter1.remove(Parameter1.size()-1);
				SetNewInput(false);
			}
		}
	}
	
	 
}
