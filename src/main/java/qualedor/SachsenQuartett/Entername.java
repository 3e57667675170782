/*
 * Shows a name entry screen; pressing the OK button stores the typed text as the shared player
 * name, saves preferences, then opens MainActivity and finishes itself, so Back does not return
 * here.
 */
package qualedor.SachsenQuartett;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class Entername extends Activity implements OnClickListener{


	Button bOk;
	EditText myEdit;

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		CEnumStates.SetContext(this);
		
		setContentView(R.layout.entername);
		
		bOk     = findViewById(R.id.button1);
		myEdit   = findViewById(R.id.editText1);
		          
		bOk.setOnClickListener(this);
		myEdit.setOnClickListener(this);	
		
		
	}
	
	
	@Override
	public void onClick(View v) 

	{
		switch (v.getId()) 
		{

		case R.id.button1:           
		{

			
			CEnumStates.Name= myEdit.getText().toString();

			CEnumStates.SaveSharedPreferences();
			
				
				
				Intent newGameScreen = new Intent(this,MainActivity.class);
				startActivity(newGameScreen);
				finish();			
				
			
			
			break;
		}
		
	
				
		
		// Clicks on the text field land here and do nothing.
		default:
			{
		   break;
			}
		}

		
	}

	
}
