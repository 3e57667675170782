/*
 * Holds app-wide settings, shared objects and numeric state and message codes as static fields,
 * which other classes read and write directly or through the getters and setters. Name, language
 * and ID are kept in the "Daten" preferences file and the sound switch in a separate file. The
 * activity and context references are set through SettheMainActivity and SetContext. Loading and
 * the sound methods reach the preferences through the activity, while SaveSharedPreferences uses
 * the context, so each reference must be set before the calls that use it.
 */
package qualedor.SachsenQuartett;

import android.content.Context;
import android.content.SharedPreferences;

	public  class CEnumStates
	{
		// verwareten  alle relevanten Statusvariablen
		public static int nVersion=100;
		public static int nGameID=2;	// heist hier das zweite Programm
	    public static boolean bDisplaySkalieren=true;	
	    public static boolean bDisplaySkalierenPossible=false;	
		public static int nPlaymode;
		/**
		 * Stays "0" until it is set by SetID or loaded from stored preferences.
		 */
		public static String androidId = "0";

		public static String Sprache="DEU";
	    public static String Name="Entername";
	    
	    
	public static  final String NameKey = "nameKey";
    public static  final String LandKey = "LandKey";
    public static  final String IDKey = "IDKey";
	public static  final String SoundKey = "SoundKey";
    /**
     * True once any preference has been loaded or saved during this run.
     */
    public static boolean bSaveData=false;
    /**
     * Set to true by both save methods and not cleared in this class.
     */
    public static boolean bFirstStart=false;

    /**
     * Each stored key overrides its default and sets bSaveData, so bSaveData tells later callers
     * that at least one value was saved before. Missing keys keep their defaults.
     */
    static void LoadSharedPreferences() {

    	// Hole Daten
    	    String MyPREFERENCES = "Daten";
    	    SharedPreferences sharedpreferences = theMainActivity.getSharedPreferences(MyPREFERENCES, 
    	        Context.MODE_PRIVATE);
    	    
    	    if(sharedpreferences.contains(NameKey))
        	{
        	  Name = sharedpreferences.getString(NameKey, "");
        	  bSaveData=true;
        	}
    	    if(sharedpreferences.contains(LandKey))
        	{
        	  Sprache= sharedpreferences.getString(LandKey, "");
        	  bSaveData=true;
        	}
    	    if(sharedpreferences.contains(IDKey))
        	{
        	  androidId= sharedpreferences.getString(IDKey, "");
        	  bSaveData=true;
        	}
    	}
    
    /**
     * Writes nSound synchronously with commit and sets the same flags as a full save.
     */
    static void SaveSharedSoundinfo()
    {
    	// Sound has its own file, so it can be saved without rewriting name, language and ID.
    	String MyPREFERENCES = "DatenSoundGID2";
    	    SharedPreferences sharedpreferences = theMainActivity.getSharedPreferences(MyPREFERENCES, 
        	        Context.MODE_PRIVATE);
  	    SharedPreferences.Editor editor = sharedpreferences.edit();
  	    editor.putInt(SoundKey, nSound);
        editor.commit();
      	bFirstStart=true;
  	  	bSaveData=true;

    }

    
    static void LoadSharedSoundinfo()
    {
    	// Hole Daten
    	    String MyPREFERENCES = "DatenSoundGID2";
    	    SharedPreferences sharedpreferences = theMainActivity.getSharedPreferences(MyPREFERENCES, 
    	        Context.MODE_PRIVATE);
    	    
    	    // Because of the contains check the default 1 is never used; without a stored value,
    	    // nSound keeps its current value.
    	    if(sharedpreferences.contains(SoundKey))
        	{
        	  nSound = sharedpreferences.getInt(SoundKey, 1);
        	}

    	  	
    }
	/**
	 * Writes all three keys together, so the next LoadSharedPreferences finds each of them and
	 * sets bSaveData.
	 */
	static void SaveSharedPreferences() {
		    // Schreibe Daten
		    String MyPREFERENCES = "Daten";
		    SharedPreferences sharedpreferences = Thecontext.getSharedPreferences(MyPREFERENCES, 
		        Context.MODE_PRIVATE);
		    	    SharedPreferences.Editor editor = sharedpreferences.edit();
		    	    editor.putString(NameKey, Name);
		    	    editor.putString(LandKey, Sprache);
		    	    editor.putString(IDKey, androidId);
		    	    editor.commit();
		    	  	bFirstStart=true;
		    	  	bSaveData=true;

		    	}

	//--------------------------------------------------------------
	static int GetVersion()
    {
	 return nVersion;
    }
	
	//--------------------------------------------------------------
	static int GetGameID()
    {
	 return nGameID;
    }

	//--------------------------------------------------------------
	// GPS daten
	//--------------------------------------------------------------
	public static  double dNord=0;
	public static  double dOst=0;
	
	static void SetGpsNord(double tmp)
    {
	 dNord=tmp;
    }

	static double GetGpsNord()
    {
	 return dNord;
    }
	static void SetGpsOst(double tmp)
    {
	 dOst=tmp;
    }

	static double GetGpsOst()
    {
	 return dOst;
    }
	
	
	
	
	
	
	//--------------------------------------------------------------
	public static  final int NIX=0;
	
	/**
	 * Codes 2, 4, 5 and 7 share their values with the constants in CComputerspieler, and the text
	 * messages carry these numbers as BEFEHL values, so changing a value breaks that exchange.
	 */
	public static  final int STATE_INIT 				=1;
	public static  final int STATE_KARTEN_MISCHEN		=2;
	public static  final int STATE_KARTEN_MISCHEN_OK	=3;	public static  final int STATE_KARTEN_AUFTEILEN		=4;
	public static  final int STATE_KARTEN_AUFTEILEN_OK	=5;	public static  final int STATE_KARTEN_MISCHEN_ANI    =6;
	public static  final int STATE_KARTE_PLAYER_WAHL     	=7;	public static  final int STATE_KARTE_VERGLEICH     	=8;
	public static  final int STATE_KARTE_VERGLEICH_ANIWIN=9;
	public static  final int STATE_KARTE_VERGLEICH_ANILOSE=10;	public static  final int STATE_KARTE_WINKARTE      =11;
	public static  final int STATE_KARTE_WINKARTE_WECHSELANI =12;
	public static  final int STATE_KARTE_LOSEKARTE             =13;
	public static  final int STATE_KARTE_LOSEKARTE_WECHSELANI  =14;
	public static  final int STATE_KARTE_NEWROUNDPLAYER        =15;
	public static  final int STATE_KARTE_NEWROUNDGEGENER       =16;
	public static  final int STATE_KARTE_NEWROUNDPLAYER_START  =17;
	public static  final int STATE_KARTE_NEWROUNDGEGENER_START =18;
	public static  final int STATE_KARTE_GEGENER_WARTEN		  =19;
	public static  final int STATE_KARTE_GEGENER_PLAY          =20;
	public static  final int STATE_KARTE_SIELWAR_OK		      =21;
	public static  final int STATE_KARTE_GEGENER_WAHL		  =22;
	public static  final int STATE_KARTE_NEWROUNDPLAYER_WARTEN =23;
	public static  final int STATE_KARTE_NEWROUNDGEGNER_WARTEN =24;
	public static  final int STATE_KARTEN_MISCHEN_WARTEN      =25;
	public static  final int STATE_KARTEN_MISCHEN_ANI_OK      =26;
	public static  final int STATE_KARTEN_SHOW             	  =27;
	public static  final int STATE_KARTEN_VOR             	  =28;
	public static  final int STATE_KARTEN_ZURUECK             =29;
	public static  final int STATE_WAIT                       =128;
	
	
	
	/**
	 * 0 also serves as the idle command in the computer player's state machine, where no case
	 * matches it.
	 */
	public static  final int WARTEN =0;
	public static  final int WARTEN_PLAYER=100;
	public static  final int WARTEN_GEGNER=101;
	public static  final int WARTEN_GAMEOVER=102;
	public static  final int GAMEOVER_LOSE=103;
	public static  final int GAMEOVER_WIN=104;
	
	
	// Meldungen vom Webserver
	public static  final int INTERNET_MEINCODEDA=111;					// eigescher Code da	0,neuescode, sichbeisichanmelden
	public static  final int INTERNET_WASDA=110;
	public static  final int INTERNET_PLAYER_ANMELDUNG=112;		// sagt WEB ID und WEBNAME wen gefunden
	public static  final int INTERNET_PLAYER_LIST=113;
	public static  final int INTERNET_IWILLPLAYWITH=114;			// such einen Gegner sagt Spielerliste
	public static  final int INTERNET_ISSOMEPLAYWITHME=115;		// da ist einer der mit dir play willt wer einverstanden ist
	public static  final int INTERNET_RESET=116;
	public static  final int INTERNET_STARTNEWGAME=117;	
	
	
	

	
		/**
		 * Play modes lie at 400 to 402, outside the ranges of the state and message codes.
		 */
		public static final int PLAYMODE_NETZWERK=400;
		public static final int PLAYMODE_SINGLE=401;		// Player gegen gegener
		// Zuiegen nach der hoehe der Karte
		public static final int PLAYMODE_SHOW=402;


		
		
		// 0: Sound aus, sonst an
		public static int nSound=1;
		
	    /**
	     * Any non-zero nSound counts as on, e.g. 2 returns true.
	     */
	    static boolean GetSoundPlay() {
		        
	    	boolean  bOk=false;	
	    	
	    	if(nSound==0)
	    		bOk=false;
		    else
		    {
		    	bOk=true;
		    }
	    	
	        return bOk;
	    }

	    static void SetSoundPlay(int tmp) 
		{
	    	nSound=tmp;
		}

	    static void SetSkalieren(boolean tmp) {
		        bDisplaySkalieren=tmp;
		}
	    static boolean GetSkalieren() {
			return (bDisplaySkalieren);
		}

	    static void SetSkalierenPossible(boolean tmp) {
	        bDisplaySkalierenPossible=tmp;
	}

	    static boolean GetSkalierenPossible() {
		return (bDisplaySkalierenPossible);
	}
	
	    static void SetPlaymode(int tmp) 
		{
	    	nPlaymode=tmp;
		}

	
		static int GetPlaymode() {
		return (nPlaymode);
	}
		
		static MainActivity theMainActivity;
		/**
		 * The cast throws ClassCastException unless the context is a MainActivity.
		 */
		static void SettheMainActivity(Context tmp)
		{
			theMainActivity= (MainActivity) tmp;
		}
		static MainActivity GettheMainActivity()
		{
			return theMainActivity;
		}
		
	    static Context Thecontext=null;
	    
	    
		/**
		 * CButton objects built before this call get no click sound, and SaveSharedPreferences
		 * reads its preferences through this context.
		 */
		static void SetContext(Context tmp)
		{
			Thecontext=tmp;
		}
		static Context GetContext()
		{
			return Thecontext;
		}
		
		
		static HTMLClient NetzClient;
	    
	    
		static void SetHtmlClient(HTMLClient tmp)
		{
			NetzClient=tmp;
		}
		static HTMLClient GetHtmlClient()
		{
			return NetzClient;
		}
		
	

//  false lokales spiel
		// true: ongoing netzspiel
		public static boolean bNetzplay=false;
		public static boolean bNetzplayServer=false;
		
		static void SetNetwerkplay(boolean tmp)
		{
			bNetzplay=tmp;
		}

		static void SetNetwerkplayServer(boolean tmp)
		{
			bNetzplayServer=tmp;
		}
		
		static boolean GetNetwerkplay()
		{
			return bNetzplay ;
		}

		static boolean GetNetwerkplayServer()
		{
			return bNetzplayServer ;
		}
//----------------------------------------------------------------
		// Bei Netzwerkspiel mit welperspieler wollen wir e spielen
		public static String GegenPlayerId="0";
	
	
		/**
		 * Keeps at most the first 8 characters, e.g. 1234567890 becomes 12345678. Shorter IDs pass
		 * through unchanged, and null throws.
		 */
		static void SetGegenPlayerID(String idtmp)
		{
			if(idtmp.length()>8)
				GegenPlayerId=idtmp.substring(0,8);
			else
				GegenPlayerId=idtmp.substring(0,idtmp.length());
		}
		
		public static String GegenPlayerName="NIX";

		static void SetGegenPlayerName(String Nametmp)
		{
			// Removes every newline, e.g. a name read as a line loses its trailing newline.
			GegenPlayerName=Nametmp.replaceAll("\n", "");
		}


		static String GetGegenPlayerName()
		{
			return GegenPlayerName;
		}
		
		static String GetPlayerName()
		{
			return Name;
		}
	    
		/**
		 * Applies the same 8-character cap as SetGegenPlayerID to the player's own ID, which
		 * SaveSharedPreferences stores.
		 */
		static void SetID(String idtmp)
		{
			if(idtmp.length()>8)
				androidId=idtmp.substring(0,8);
			else
				androidId=idtmp.substring(0,idtmp.length());
		}
		
		static String GetID()
		{
			return androidId;
		}
		
		
		static String GetGegenPlayerID()
		{
			return GegenPlayerId;
		}

		/**
		 * Returns the decimal form of the code, e.g. 20 gives "20".
		 */
		static String StateAsStr(int tmp)
		{
			String strtmp="";
			
			strtmp=strtmp+Integer.toString(tmp);
			
			
			return strtmp;
		}
	}
