/*
 * Hosts the game: it shows a GameView as its content and keeps the screen awake by holding a full
 * wake lock from creation and each resume until each pause. A fullscreen name-entry dialog is
 * built hidden at creation and shown through onEntername2; its OK button stores the text in
 * CEnumStates.Name and saves preferences. The back key in the menu state stops the HTML client and
 * the game loop and then ends the process; in other states it is passed on to the GameView.
 */
package qualedor.SachsenQuartett;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MainActivity extends Activity implements View.OnClickListener  {
	boolean	bfirststart = true;	
	public GameView GameViewtmp;
	EditText myEdit;
	Button bOk;
	private Dialog dialog;
	PowerManager.WakeLock wakeLock ;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is taken before super.onCreate, so the screen is kept on from the first
		// frame.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
		wakeLock.acquire();
        super.onCreate(savedInstanceState);
         dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Inflate your view
		dialog.setContentView(R.layout.entername);
		// The dialog is created up front so initialize can look up its views; it stays hidden
		// until onEntername2 shows it.
		dialog.hide();

	initialize();

        GameViewtmp = new GameView(this);
        // Ansicht setzen
        setContentView(GameViewtmp);
    }
	
    protected void initialize() {

		// Both views are found in the dialog's layout, so this must run after
		// dialog.setContentView.
		bOk = dialog.findViewById(R.id.button1);
		
		myEdit = dialog.findViewById(R.id.editText1);
		
		
		bOk.setOnClickListener(this);
		myEdit.setOnClickListener(this);
			


	}

@Override
public void onClick(View v) {
	switch(v.getId()) {
	// Only the OK button does anything here; clicks on the text field reach this method but match
	// no case.
	case R.id.button1:
		CEnumStates.Name = myEdit.getText().toString();
		CEnumStates.SaveSharedPreferences();
		dialog.hide();		
		break;
	}


}
    public void onEntername() 
    {      

    	Intent theNextIntent = new Intent(getApplicationContext(), Entername.class);  
        startActivity(theNextIntent);
        this.finish();
    	
    }
    public void onEntername2() 
    {
    	dialog.show();
    	
    }
	@Override
	public void onPause() {
		
	super.onPause();

	GameViewtmp.onPause();
	// Marks that a pause occurred, so onResume resumes the GameView only after a real pause and
	// not on the first start.
	bfirststart = false;
	if (wakeLock.isHeld())
		wakeLock.release();
	
	} 
	@Override
	protected void onDestroy() {
			
			GameViewtmp.theGameLoopThread.setRunning(false);
	super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
			super.onResume();
			if (!wakeLock.isHeld())
				wakeLock.acquire();
			if (bfirststart == false)
			{
				GameViewtmp.onResume();	
				bfirststart = true;	
			}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	protected void ExitAll()
	{		

		HTMLClient HTMLClientThread =  CEnumStates.GetHtmlClient();
		HTMLClientThread.EndThread();
		// Repeats the end request until the client reports that it has stopped, blocking the UI
		// thread meanwhile.
		while (HTMLClientThread.isThreadRuning() == true)
		{
			HTMLClientThread.EndThread();
		}	
		
		GameViewtmp.SetPauseLoopThread(false);
		while (GameViewtmp.theGameLoopThread.GetisThreadRuning() == true )
		{
			GameViewtmp.theGameLoopThread.setRunning(false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean b = false;
		
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK)
		{		
			 if (GameViewtmp.GetAktivState() == CStateMachine.STATE_MENUE )
			 {
				 ExitAll();
				 System.exit(0);
				 b = true;				 
			 }
			 else
			 {
				 GameViewtmp.onKeyDown(keyCode, event);
			 }

		}
		
		
		// True only in the exit branch; back presses forwarded to the GameView and all other keys
		// return false.
		return b;
    }	
	
}
