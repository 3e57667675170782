/*
 * Sends game requests to an HTTP backend on its own thread and hands the replies to a listener.
 * Callers queue query strings, and the run loop steps through three actions: idle and sleep 10 ms,
 * send the oldest queued request and store its reply, or pass the oldest reply to the listener.
 * After each delivery, the next action is chosen from what is still queued. Each request carries
 * the game number and the player and opponent IDs, which SetPlayerID and SetGegenerID copy from
 * CEnumStates when called.
 */
package qualedor.SachsenQuartett;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;


public class HTMLClient  extends Thread
{

	private static String GAME_ID ; 
	private static final String SERVER_BASE_URL = "http://cardgame-backend.example/cardgame";

	private static final int   NIX          = 1;
	private static final int   SENDDATA     = 2;
	private static final int   RETURNDATA   = 3;

	private        CStateSuper listener;
	private List<String> Message  = new ArrayList<String>();
	private List<String> HTMLSEND_TEXT = new ArrayList<String>();
	private String       android_id ;
	String PlayerID="PLID1=0";
	String GEGENID ="PLID2=1";

	volatile boolean RunThread       = true ;
	volatile boolean ThreadisRuning  = true ;
	boolean Waitforessage   = false;
	boolean Timeout         = false;
	boolean NewAnser        = false;
	
	int nPlayercodedebug;
	
	
	private  int nAktion;

	public HTMLClient() 
	{
		nAktion=NIX;
		// Game number and version form one number, e.g. game 7 and version 12 give 7012.
		int NetID=CEnumStates.GetGameID()*1000+CEnumStates.GetVersion();
		
		SetGameID(NetID);
		SetPlayerID();
	}


	public void run() 
	{

		try
		{
	
			ThreadisRuning=true;
			
		 while(RunThread==true)
		 {
			 switch(nAktion)
			 {
              case SENDDATA     :
              {
            	  SendHtmlString();
            	  break;
              }    	 

              case RETURNDATA   : 
              {
            	  SendDataToListener();
            	  break;
               }
            	  
              case NIX   :
              {

           	       sleep(10);
                  break;
              }

              default:
              {
                  break;
              }
			 }
		}
		}
		catch  ( Exception e) 
		{
			// Any exception, including an interrupted sleep, ends the loop and marks the thread as
			// stopped.
			ThreadisRuning=false;
			RunThread=false;
		
		}

		ThreadisRuning=false;
		RunThread=false;
	}
	
	
	public void EndThread()
	{
		RunThread=false;
	}

	public boolean isThreadRuning()

	{
		return ThreadisRuning;

	}

	protected void onDestroy() 
	{
		RunThread = false;
	} 

    public void SetPlayerID()
    {
    	PlayerID="PLID1="+CEnumStates.GetID();
    }

    public void SetGegenerID()
    {
    	GEGENID="PLID2="+CEnumStates.GetGegenPlayerID();
    }

	public void SetListener(CStateSuper newListener)
	{
		listener=newListener;
	}
	
	public void SetGameID(int GameIDtmp)
	{
		
		GAME_ID=Integer.toString(GameIDtmp);
		
	}

	/**
	 * Appends to the queue and switches to sending; because SendHtmlString holds the same lock
	 * through the whole network call, this blocks while a request is in flight.
	 */
	synchronized public void SetHtmlSendText(String Htmlsendtext)
	{
		HTMLSEND_TEXT.add( Htmlsendtext);
      SetAktion(SENDDATA);   
	  nPlayercodedebug=-1;
	}
	
	synchronized public void SetHtmlSendText(String Htmlsendtext,int nPlayercode)
	{
		HTMLSEND_TEXT.add( Htmlsendtext);
      SetAktion(SENDDATA);   
	  nPlayercodedebug=nPlayercode;
	}
	
	
	private void SetAktion(int action)
	{
	  nAktion=action; 	
	}

	public void  StopKomunikation()
	{
	  nAktion=NIX;	
	}
	
	public String GetMessage()
	{
	// Peeks at the oldest reply without removing it; only SendDataToListener consumes replies.
	String Stringreturn="No Message";
		
	if(Message.size()>0) 
	{
	 Stringreturn=Message.get(0);
	}

	return Stringreturn;
	}
	
	
	public boolean bNewAnser()
	{
	return	Message.size()>0;
	}
	
	public boolean bIsTimeOut()
	{
	   return Timeout;	
	}
	
	synchronized public void SendHtmlString()
	{
		if(HTMLSEND_TEXT.size()==0)
		{
			SetAktion(NIX);
		}
		else
		{

		String Messagenew="";
		String HTMLSend;
		NewAnser=false;
		// Reading stops after 1,000,000 ms, about 16.7 minutes, and Timeout is then set.
		long WaitTimer=System.currentTimeMillis()+1000000;
		Timeout=false;
		
		AndroidHttpClient client = AndroidHttpClient.newInstance("Test");
		try 
		{
				

			// The base URL can be overridden by the SachsenQuartett.server system property; the
			// request is the base plus the game number, both player IDs and the oldest queued
			// text, which is removed before the call.
			HTMLSend =  System.getProperty("SachsenQuartett.server", SERVER_BASE_URL) +"?game="+GAME_ID+"&"+PlayerID+"&"+GEGENID+"&"+HTMLSEND_TEXT.get(0); 
			HTMLSEND_TEXT.remove(0);
			HttpGet request = new HttpGet(HTMLSend );
			HttpResponse response = client.execute(request );
			HttpEntity entity = response.getEntity();
			InputStreamReader isr = new InputStreamReader(entity.getContent(), "utf-8");
			int c = isr.read();
		 
			while (c != -1 && WaitTimer > System.currentTimeMillis() ) 
			{
			 Messagenew += (char)c;
			 c = isr.read();
			 NewAnser=true;
			}
			if (WaitTimer < System.currentTimeMillis() ) Timeout=true;
			client.close();
		} 
		catch (IOException e) 
		{
			// A failed request is still reported, with Error as the reply.
			Messagenew = "Error";
			NewAnser=true;
			client.close();
			
	    }
		
        Message.add(Messagenew);
	
        SetAktion(RETURNDATA);
		}
	}
	
	
	private void  SendDataToListener()
	{
	
	if(listener!=null)
	{
		// A received reply is delivered and dropped; with no reply, only a timeout is reported, as
		// Timeout Server.
		if(NewAnser==true)
		{
			if(Message.size()>0)
			{
				listener.HtmlListener (Message.get(0));
				Message.remove(0);
            }
		}
		else
		{
            if( Timeout==true)
            {
            	listener.HtmlListener ("Timeout Server");
            }
		}
			
	}
		
	synchronized(this)	// SetHtmlSendText darf hier nicht dazwischen kommen
	{
	// Remaining replies keep the action at RETURNDATA; otherwise sending resumes if requests are
	// queued, else the thread idles.
	if(Message.size()==0)
	{
		if(HTMLSEND_TEXT.size()==0)
		{
			SetAktion(NIX);
		}
		else
		{
			SetAktion(SENDDATA);	
		}
	}
	else
	{
		SetAktion(RETURNDATA);
	}	
	}
	}
	
}
