/*
 * Draws a button, either as a Sprite2D image or as a bare rectangle, with optional centred text,
 * and tests whether a touch point hits it. The setup calls come first, then draw runs on every
 * frame and TouchEventTest runs on every touch. A hit switches the sprite to its second frame for
 * a countdown that draw runs down, and it plays the click sound when sound is on.
 */
package qualedor.SachsenQuartett;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.media.MediaPlayer;

public class CButton {
	Typeface Font_typ;		// Schrifttype 
	Paint paint_Text;		// Die Schrift

	Sprite2D buttongrafik=null;
	
	String str_ButtonText=null;

	
	/**
	 * Scales only the rectangle hit test used when no sprite is set; drawing and text positions
	 * ignore it.
	 */
	float fdensity=1;
	
	int Frame=0;
	int nCountFrame=0;

	GameView theGameView;	// das Lauffzeit objekt
	
	
	int x=0;
	int y=0;
	int width;
	int hight=40;
	int Texthight=40;
	CPointArray PointArray;	
	boolean bPointArray;	// Soll  ein Array mit möglichen Positionen gespeichert werden

	public MediaPlayer SoundClick=null;
	
	public CButton(GameView theGameViewtmp)
	{
		theGameView=theGameViewtmp;
		
		bPointArray=false;	// normal es sollen aktuelle Positionen gespeichert werden.
		
		Font_typ = Typeface.create("Arial",Typeface.NORMAL);

		paint_Text = new Paint();

		paint_Text.setColor(Color.BLACK);
		paint_Text.setTypeface(Font_typ);

		paint_Text.setTextSize(24);
		paint_Text.setTextAlign(Align.CENTER);
		paint_Text.setAntiAlias(true);

		// Sound für Button click
		if(CEnumStates.GetContext()!=null)
			SoundClick = MediaPlayer.create(CEnumStates.GetContext(), R.raw.button_click_2);
		
	}


	public void SetText(String Texttmp)
	{
		str_ButtonText=Texttmp;
	}

	public void Setfdensity(float tmp)
	{
		fdensity=tmp;
	}
	
	public void SetPointArray(CPointArray tmp)
	{
		bPointArray=true;
		PointArray=tmp;
	}
	
	
	public void SetPos(int xtmp,int ytmp)
	{
		x=xtmp;
		y=ytmp;
	}
	
	/**
	 * The hit height is a third of the sprite height and the text size a quarter of it, e.g. a
	 * sprite 120 pixels tall gives hight 40 and Texthight 30.
	 */
	public void SetSprite(Sprite2D tmp)
	{
		buttongrafik=tmp;
		width=buttongrafik.GetnWidthd();
		int highttmp=buttongrafik.GetnHeightd()/4;
		hight=buttongrafik.GetnHeightd()/3;
		Texthight=highttmp;
		
	}
	
	public void SetHight(int tmp)
	{
		hight=tmp;
		Texthight=tmp;
	}
	public void SetWidth(int tmp)
	{
		width=tmp;
	}
	
	
	public void SetGrafik(int IDtmp)
	{
		Sprite2D tmp=new Sprite2D(theGameView,IDtmp);
		
		tmp.SetSpriteDimension(1,2);
		SetSprite(tmp);
	}
	
	public void SetDimension(int x,int y)
	{
		if(buttongrafik!=null)
			buttongrafik.SetSpriteDimension(x,y);
	}
	
	
	
	/**
	 * With a sprite, the sprite does its own hit test. Only without one is the rectangle at (x,y)
	 * used, sized width and hight times fdensity with its edges included, e.g. width 100 at
	 * density 1.5 spans x to x+150. The click sound plays only in the sprite branch.
	 */
	public boolean TouchEventTest(Point ptmp)
	{
		boolean bOk=false;

		if(buttongrafik!=null)
		{
			bOk=buttongrafik.TouchEventTest(ptmp);
			if((bOk==true)&&(buttongrafik.GetAnzFrames()>1))
			{
				Frame=1;
				nCountFrame=5;	// gedrückter Frame bleibt 5 Zeichnungen lang sichtbar
			}
			// wenn es eine Grafik gibt spreche es auch
			if(bOk==true)
				if(SoundClick!=null)
				{
					if(CEnumStates.GetSoundPlay()==true)
						SoundClick.start();
				}
		}
		// wenn nicht dann benutze die Deffaultposition
		else
		{
			int nWidthtmp,nHeighttmp;	// Die neue Breite durch Zoom
			
			// die Breite durch zoom
			nWidthtmp=(int)((double)width*fdensity);
			nHeighttmp=(int)((double)hight*fdensity);
		
			if((ptmp.x>=x)&&(ptmp.x<=x+nWidthtmp)&&(ptmp.y>=y)&&(ptmp.y<=y+nHeighttmp))
			{
				bOk=true;
			}
		}
		return bOk;
	}

	
	
	public  void draw(Canvas canvas)
	{
		if(bPointArray==true)
		{
			// When a point array is set, it overrides any SetPos position on every draw.
			Point tmp=PointArray.GetPos();
			x=tmp.x;
			y=tmp.y;
		}
	
		// nun zeichen wir da Buttongrafik ohne interpolieren
		if(buttongrafik!=null)
		{
			buttongrafik.SetFrame(Frame);
			buttongrafik.SetXY(x, y);
			buttongrafik.draw(canvas);
			// With the count at 5 after a hit, the pressed frame is drawn on six calls; Frame goes
			// back to 0 only when the count reaches -1.
			nCountFrame--;
			if(nCountFrame<0)
			{
				nCountFrame=0;
				Frame=0;
			}
		}
		
		if(str_ButtonText!=null)
		{
			
			// Hier wird he Text mittig zum Feld geschrieben!!!
			paint_Text.setTextSize(Texthight);
			// A black stroke pass and then a white fill pass at the same spot give outlined text,
			// with its baseline at the bottom of the hit height.
			paint_Text.setStyle(Style.STROKE);
			paint_Text.setStrokeMiter(10f);
			paint_Text.setStrokeWidth(2f);
			paint_Text.setColor(Color.BLACK);
			canvas.drawText(str_ButtonText,x+width/2, y+hight, paint_Text);
			paint_Text.setStyle(Style.FILL);
			paint_Text.setColor(Color.WHITE);
			canvas.drawText(str_ButtonText,x+width/2, y+hight, paint_Text);

		}
		
		
	}	
	
	
}
