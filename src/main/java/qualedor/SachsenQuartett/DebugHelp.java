/*
 * Draws optional debug overlays onto a Canvas: a translucent gray box, text lines, and the
 * contents of a five-slot integer array shown either as numbers or as per-bit X/0 strings. All
 * state is static and shared, so every caller writes into the same slots and uses the same Paint.
 * The constructor must run once before any drawing call made while debug display is on, because it
 * is what creates the Paint. While the switch is off, every method returns without touching the
 * canvas or the array.
 */
package qualedor.SachsenQuartett;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;

public class DebugHelp  

{
	static       Paint  paint ;
	static Typeface  Debugfont ;
	
	static  String       Stmp; 
	/**
	 * Five slots, indices 0 to 4; the setters throw ArrayIndexOutOfBoundsException for any other
	 * index while debug is on.
	 */
	static  int[] Debuginfo=new int[5];
	static  boolean boolDebugOn=false; 
					
	 
	
	
	public DebugHelp()

	{
		Debugfont = Typeface.create("Arial", Typeface.NORMAL);
		 paint = new Paint();
		 paint.setColor(Color.DKGRAY);
		 paint.setTypeface(Debugfont);	
		 paint.setTextSize(20);
		 paint.setAntiAlias(true);
	}

	public static void SetDebugDisPlay(boolean boolOn)

	{
		boolDebugOn=boolOn;

	}
	
	
	
	public static boolean   GetDebugDisPlay()

	{
	return	boolDebugOn;

	}

	
	/**
	 * Alpha 150 of 255 lets whatever is already drawn show through the gray box.
	 */
	public static void DisplayDebugFeld(int x,int y,int nwidth,int height,Canvas canvas)
	
	{
		if(boolDebugOn==true)
		{
			Rect  DebugFeld = new Rect(x,y,x+nwidth,y+height);

			paint.setColor(Color.DKGRAY);

			paint.setStyle(Style.FILL);

			paint.setAlpha(150);

			canvas.drawRect(DebugFeld, paint);
		}
		
      }
	 public static void Display(int x, int y,Canvas canvas,String Stringtmp)
	{
		if(boolDebugOn==true)
		{
		// Setting the colour here also resets alpha to opaque, since Color.GREEN carries full
		// alpha.
		paint.setColor(Color.GREEN);              
		canvas.drawText(Stringtmp, x, y, paint);
		}
		
    }
	 public static void Display(int x, int y,Canvas canvas,int nNumber)
		{
			if(boolDebugOn==true)
			{
			Stmp="Info: n="+Integer.toString(nNumber);
			Display(x,y,canvas,Stmp);
			}
			
	    }
	 public static void Display(int x, int y,Canvas canvas,float fNumber)
		{
			if(boolDebugOn==true)
			{
			Stmp="Info: f="+Float.toString(fNumber);
			Display(x,y,canvas,Stmp);
			}
	    }
	 public static void Display(int x, int y,Canvas canvas,String Stringtmp,int nNumber)
		{
			if(boolDebugOn==true)
			{
			Stmp=Stringtmp+Integer.toString(nNumber);
			Display(x,y,canvas,Stmp);
			}
			
	    }
	 public static void Display(int x, int y,Canvas canvas,String Stringtmp,float fNumber)
		{
			if(boolDebugOn==true)
			{
			Stmp=Stringtmp+Float.toString(fNumber);
			Display(x,y,canvas,Stmp);
			}
	    }
	
	 /**
	  * Joins the bit strings of slots from to to-1, capped at slot 4; for from=0 and to=2 with
	  * values 5 and 0, the line reads >X0X00000/00000000/.
	  */
	 public static void DisplayBitDebuginfo(int x,int y,Canvas canvas,int from,int to)
		{
		 if(boolDebugOn==true)
			{
			String Stringtmp=">";
			for(int i = from; i < to && i < 5; i++)
			 {
				Stringtmp=Stringtmp+GetDebuginfoAsString(i)+"/";
			 }
			 Display(x,y,canvas,Stringtmp);
			}
		}
	 public static void DisplayDebuginfo(int x,int y,Canvas canvas,int from,int to)
		{
		 if(boolDebugOn==true)
			{
			String Stringtmp="";
			for(int i = from; i < to && i < 5; i++)
			 {
				 Stringtmp=Stringtmp+"/"+Integer.toString(Debuginfo[i]);
			 }
			 Display(x,y,canvas,Stringtmp);
			}
		}
	 /**
	  * ORs the flag into the slot, so bits accumulate until SetDebuginfo overwrites the slot.
	  */
	 public static void SetBitDebuginfo(int n,int Bit)
		{
		 if(boolDebugOn==true)
		 Debuginfo[n]=Debuginfo[n]|Bit;
		}
	 
	 public static void SetDebuginfo(int n,int o)
		{
		 if(boolDebugOn==true)
		 Debuginfo[n]=o; 
		}
	 public static void AddDebuginfo(int n,int o)
		{
		 if(boolDebugOn==true)
		 Debuginfo[n]=Debuginfo[n]+o;
		}
	  
	 
	 /**
	  * Reads 0 while debug is off, whatever the slot holds.
	  */
	 public static int GetDebuginfo(int n)
		{
		if( boolDebugOn==false)
		return 0;
		else
		return Debuginfo[n];
		}
	 public static String GetDebuginfoAsString(int n)
		{
		 // Returns a single space while debug is off; otherwise eight characters, lowest bit
		 // first, so 5 gives X0X00000 and bits above 0x80 are ignored.
		 String strreturn="";
		
		 if( boolDebugOn==false)
		 strreturn=" ";
		 else
		 {
		if((Debuginfo[n]&0x01)==0x01)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x02)==0x02)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x04)==0x04)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x08)==0x08)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		
		if((Debuginfo[n]&0x10)==0x10)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x20)==0x20)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x40)==0x40)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		if((Debuginfo[n]&0x80)==0x80)	strreturn=strreturn+"X";
		else  strreturn=strreturn+"0";
		 }
		 
		return strreturn;
		}

	 
	
}
