/*
 * Holds a deck of CSpielkarte objects in a list whose index 0 is the current card, rearranges that
 * list (shuffle, rotate, remove, split, sort) and draws the current card through a small state
 * machine. Setdraw stores one of the state constants in nAktuelleDarstellung and resets the shared
 * counters nAniWert, nAniWert2, nAniWert3 and bInitDarstellung. The per-frame draw then dispatches
 * on that state; an animation routine does its one-time setup (ArbeitTimer, sound, large picture)
 * on the first frame, advances the counters on each frame and, when done, reports through
 * SetAktionStateLisener to TheGameState, several of them also switching back to KARTE. Setdraw
 * must therefore be called before draw for each new state, and the two off-screen bitmaps are
 * handed to the cards' draw, one for the moving or current card and one for the card behind it.
 * RunGame is a separate per-tick poll that turns a touched property into a KARTE_CLICK event.
 */
package qualedor.SachsenQuartett;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CSpielkartendeck 
{
	/**
	 * Order is the game order: index 0 is the current card, index 1 the next one, and moving a
	 * card "under the deck" means appending it at the end.
	 */
	private List<CSpielkarte>  SpielkartenList= new ArrayList<CSpielkarte>();
	
	int AktuelleKarte=-1;

	/**
	 * One of the state constants below; draw picks its routine from it and RunGame only reacts
	 * while it is KARTE.
	 */
	int nAktuelleDarstellung=0;
	/**
	 * Shared animation counters whose meaning depends on the current state (position, alpha, step
	 * or frame); Setdraw sets their starting values for each state.
	 */
	int nAniWert=1;
	int nAniWert2=1;
	int nAniWert3=1;
	

	
	CLeveldaten LevelDaten;
	/**
	 * Started on an animation's first frame with a duration in milliseconds and a value range;
	 * GetTimerWert is read on each frame as a position or alpha within that range.
	 */
	CTimer ArbeitTimer = new CTimer();
	/**
	 * Set by Setdraw for animated states; the draw routine does its one-time setup while it is
	 * true and clears it, so the setup runs on the first frame only.
	 */
	boolean bInitDarstellung=false;
	

	
    /**
     * Receives the state codes passed to SetAktionStateLisener when an animation or a click
     * finishes.
     */
    TheGameState TheGameStateCall;	// Callback
    GameView theGameView; 
    Sprite2D gr_VS_grafik;
    Sprite2D gr_pfeil_grafik;
    Sprite2D gr_zzz_grafik;
    
    
    /**
     * The two 534x826 buffers are passed to CSpielkarte.draw: buffer 1 for the front or moving
     * card, buffer 2 for the card lying underneath.
     */
    Bitmap BackbufferkarteKarte1;
    Canvas BackbufferkarteCanvasKarte1;
    
    Bitmap BackbufferkarteKarte2;
    Canvas BackbufferkarteCanvasKarte2;
	
	/**
	 * These codes serve both as display states for Setdraw and draw and as event codes sent to the
	 * game state listener.
	 */
	public static final int NIX= 0;

	public static final int KARTE= 1;
	public static final int ANI_LOSEKARTE= 2;
	public static final int ANI_WINKARTE= 3;
	public static final int ANI_WECHSELKARTE= 4;
	public static final int ANI_MISCHEN= 5;
	public static final int KARTE_CLICK= 6;
	public static final int ANI_VS_KARTE_GEGNER= 7;
	public static final int ANI_VS_KARTE_SELBER= 8;
	public static final int KARTE_VS_KART_GEGNER= 9;
	public static final int KARTE_VS_KART_SELBER= 10;

	public static final int KARTE_VS_KART_GEGNER_VERGLEICH= 11;
	public static final int KARTE_VS_KART_SELBER_VERGLEICH= 12;
	public static final int KARTE_VS_GEGNER_WARTEN= 13;
	public static final int KARTE_WARTEN_NEXTRUNDE= 14;

	public static final int KARTE_HINTEN= 15;
	public static final int KARTE_VORNE= 16;
	public static final int KARTE_VS= 17;
	public static final int ANI_KARTEVOR= 18;
	public static final int ANI_KARTEZURUECK= 19;


	// Sounds
	public MediaPlayer EigenschaftClick =null;
	public MediaPlayer Kartenwechsel =null;
	public MediaPlayer WinKarte =null;	

	
	
	


	
	
    /**
     * Creates the three sprites with fixed pixel sizes, the two card buffers prefilled with
     * translucent black, and the sound players.
     */
    public CSpielkartendeck(TheGameState tmp,GameView theGameViewtmp)
    {
    	TheGameStateCall=tmp;
		theGameView=theGameViewtmp;
		gr_VS_grafik=new Sprite2D(theGameView,R.drawable.vs);
		gr_VS_grafik.SetSpriteDimensioninPixel(226, 257);
		
		gr_pfeil_grafik=new Sprite2D(theGameView,R.drawable.pfeil);
		gr_pfeil_grafik.SetSpriteDimensioninPixel(92, 75);
		
		gr_zzz_grafik=new Sprite2D(theGameView,R.drawable.zzz);
		gr_zzz_grafik.SetSpriteDimensioninPixel(60, 60);
		
		
		BackbufferkarteKarte1= Bitmap.createBitmap(534,826, Bitmap.Config.ARGB_8888);
		BackbufferkarteCanvasKarte1 = new Canvas(BackbufferkarteKarte1); 

		
		Paint paint =new Paint();
		
		// ARGB colour: black with alpha 0xcc, that is 204 of 255, so the buffers start roughly 80
		// percent opaque.
		paint.setColor(0xcc000000); 
		BackbufferkarteCanvasKarte1.drawRect(0, 0, BackbufferkarteCanvasKarte1.getWidth(),BackbufferkarteCanvasKarte1.getHeight(),
		paint);
		
		
		
		
		BackbufferkarteKarte2= Bitmap.createBitmap(534,826, Bitmap.Config.ARGB_8888);
		BackbufferkarteCanvasKarte2 = new Canvas(BackbufferkarteKarte2); 
		
		BackbufferkarteCanvasKarte2.drawRect(0, 0, BackbufferkarteCanvasKarte2.getWidth(),BackbufferkarteCanvasKarte2.getHeight(),
		paint);
		
	
		if (CEnumStates.GetContext()!=null)
		{
	       Kartenwechsel=	MediaPlayer.create(CEnumStates.GetContext(), R.raw.cardflip_long);	
	       EigenschaftClick=	MediaPlayer.create(CEnumStates.GetContext(), R.raw.button_click_3);	
	       WinKarte=	MediaPlayer.create(CEnumStates.GetContext(), R.raw.wincard);	
		}
		
    }
    
    @Override
    protected void finalize() 
    {  
    	BackbufferkarteKarte1.recycle(); 
    	BackbufferkarteKarte2.recycle(); 
    	if (Kartenwechsel!=null) Kartenwechsel.release();
    	if (EigenschaftClick!=null) EigenschaftClick.release();
    	if (WinKarte!=null) WinKarte.release();
    
    	// List löschen
    	if (SpielkartenList.size()>0)
  		{
  		    for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
  		    {
  		    	lit.previous();
  		        lit.remove();
  		    } 
  		}
    }	
	

	/**
	 * Must be called before SetBigGrafikNextKarte, AnimationWinKartedraw and
	 * AnimationWechselKartedraw, which read LevelDaten without a null check.
	 */
	void SetLevelDaten(CLeveldaten LevelDatentmp)
	{
		LevelDaten=LevelDatentmp;
	}
	
	/**
	 * Appends even to an empty deck, unlike KarteAdd.
	 */
	void SetKarte(CSpielkarte  tmp)
	{
		SpielkartenList.add(tmp);

	}


	/**
	 * Returns the current card; an empty deck makes List.get throw IndexOutOfBoundsException.
	 */
	public CSpielkarte GetKarte()
	{
            return  SpielkartenList.get(0);
	}

	/**
	 * Searches from the back and removes only the first match found there, so with duplicate
	 * numbers the one nearest the end goes; returns false when the number is absent or the deck is
	 * empty.
	 */
	public boolean LöscheKarte(int nNumber )
	{
	    if (SpielkartenList.size()>0)
  		{
			for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
  		    {
  		    	CSpielkarte tmp = lit.previous();
  		    	if  (nNumber==tmp.GetKartenNumber())
  		    		{
  		    		 lit.remove();
  		    		return true;
  		    		}
  		    } 
  		}
		
		return false;
	}	
	
	
	/**
	 * Sets each card's level from its property places: each place p counts (33 - p) / 32, so place
	 * 1 gives 1.0 and place 32 gives 1/32, and the sum is divided by 4.
	 */
	public void RechneKartenLevelAus()
	{
		
	    if (SpielkartenList.size()>0)
  		{
	    	for (int Karte=0;Karte<CLeveldaten.MAXKARTEN;Karte++)
	    	{			    
			    for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
			    {
			    	CSpielkarte Kartetmp = lit.previous();
			    	
			    	int Anz;
			    	Anz=Kartetmp.GetSpielkarteneigenschaftAnz();
			    	double dGesamtPlatz=0;
			    	for (int i=0;i<Anz;i++)
			    	{
			    		double dPlatz;
			    		dPlatz=(33.0-Kartetmp.GetSpielkarteneigenschaft(i).Get_Pleace())/32.0;
			    		dGesamtPlatz+=dPlatz;  // Platz	
			    	}
			    	// Example with four properties at places 1, 9, 17 and 33: (32 + 24 + 16 + 0) /
			    	// 32 = 2.25, and 2.25 / 4 = 0.5625; four first places give exactly 1.0.
			    	dGesamtPlatz=dGesamtPlatz/4.0;
			    	Kartetmp.SetKarteLevelInProzent(dGesamtPlatz);
			    }
	    	}
  		}		
	}	
	
	

	/**
	 * For each number from 0 up to MAXKARTEN - 1 in turn, the card with that number is cut out and
	 * appended, so cards with numbers in that range end up at the back in ascending order while
	 * any other cards stay in front in their old order.
	 */
	public void Sortkarten()
	{
		
	    if (SpielkartenList.size()>0)
  		{
	    	for (int Karte=0;Karte<CLeveldaten.MAXKARTEN;Karte++)
	    	{			    
	    		CSpielkarte Kartetmp=null;
			    for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
			    {
			    	Kartetmp = lit.previous();
			    	if (Karte==Kartetmp.GetKartenNumber())
			    	{
			    		lit.remove();
			    		break;
			    	}
			    }
			    // Kartetmp is the last card inspected, so checking its number again tells a break
			    // on a match apart from a search that ran through the whole list without finding
			    // the number.
			    if (Kartetmp!=null && Karte==Kartetmp.GetKartenNumber())
	    			SpielkartenList.add(Kartetmp);
	    	}
  		}
		
	}	
	
	

	/**
	 * Searches from the back, so with duplicate numbers the card nearest the end is returned; null
	 * for an empty deck or a missing number.
	 */
	public CSpielkarte GetKartenr(int nNumber)
	{
		CSpielkarte Kartetmp=null;
	    
		if (SpielkartenList.size()>0)
	  		{
			  	 
			    for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
			    {
			    	Kartetmp = lit.previous();
			    	if  (nNumber==Kartetmp.GetKartenNumber())
			    		{
			    		return Kartetmp;
			    		}
			    } 
	  		}
	    return null;
	}	
	
	
	/**
	 * Only the current card receives the large picture, looked up by its card number in the given
	 * level data.
	 */
	public void SetBildgross(CLeveldaten LevelDatentmp)
	{
		if (SpielkartenList.size()>0)
  		{
			int nNumbertmp= SpielkartenList.get(0).GetKartenNumber() ;
			SpielkartenList.get(0).SetGrafik_BildGross( LevelDatentmp.GetBildGross(nNumbertmp));

  		}			      
		
	}	
	
	/**
	 * Same as SetBildgross but sets the small picture through SetGrafik_Bild.
	 */
	public void SetBildklein( CLeveldaten LevelDatentmp)
	{
		if (SpielkartenList.size()>0)
  		{
			int nNumbertmp= SpielkartenList.get(0).GetKartenNumber() ;
			SpielkartenList.get(0).SetGrafik_Bild( LevelDatentmp.GetBild(nNumbertmp));

  		}			      
		
	}

	/**
	 * Loads the large pictures for the current and the next card from the stored LevelDaten; with
	 * one card only the current one is loaded.
	 */
	public void SetBigGrafikNextKarte()
	{
		// aktuelle Karte
		if (SpielkartenList.size()>0)
  		{
			int nNumbertmp= SpielkartenList.get(0).GetKartenNumber() ;
			SpielkartenList.get(0).SetGrafik_BildGross( LevelDaten.GetBildGross(nNumbertmp));
			// nächste Karte
			if (SpielkartenList.size()>1)
	  		{
				int nNumbertmp2= SpielkartenList.get(1).GetKartenNumber() ;
				
				
				
				SpielkartenList.get(1).SetGrafik_BildGross( LevelDaten.GetBildGross(nNumbertmp2));
	
	  		}
  		}			      
		
	}	
	

	/**
	 * Drops the current card's large picture before removing it, then loads large pictures for the
	 * new first two cards.
	 */
	public void LöscheAktuelleKarte()
	{
		if (SpielkartenList.size()>0)
  		{
   			SpielkartenList.get(0).SetGrafik_BildGross( null);
  			
  			SpielkartenList.remove(0); // Entfernt die Karte
  			
  			SetBigGrafikNextKarte(); 
  		}
	}	
		
	/**
	 * Appends only when the deck already holds cards; adding to an empty deck does nothing.
	 */
	public void KarteAdd(CSpielkarte Kartetmp)
	{
		if (SpielkartenList.size()>0)
  		{
			SpielkartenList.add(Kartetmp);
		    			      

  		}			      
	}	
		
	/**
	 * Rotates the deck: the current card is appended and then removed from the front, so it moves
	 * to the bottom and the next card becomes current.
	 */
	public void NextKarte()
	{
		// nächste Karte
		if (SpielkartenList.size()>0)
  		{
			CSpielkarte tmp=SpielkartenList.get(0);
			
			SpielkartenList.add(tmp);
			// Index 0 still holds the card just appended, so its large picture is cleared. With a
			// single card A the list becomes [A, A], A is cleared, one copy is removed, and
			// SetBigGrafikNextKarte loads A's large picture again.
			SpielkartenList.get(0).SetGrafik_BildGross( null);
  			SpielkartenList.remove(0); // Entfernt die Karte
  			
  			
			SetBigGrafikNextKarte();

  		}			      
		
	}	
	
	
	
	/**
	 * Seeds the generator with Number and 2 * Number, so the same Number always gives the same
	 * order; then, 20 times, a card at a random position is moved to the end.
	 */
	public void KartenMischen(int Number)
	{
		
		// With Number 0 both seeds are 0, the generator returns 0 on every call, and the shuffle
		// becomes 20 moves of the front card to the back.
		SetRandomGen( Number,Number*2);
		if (SpielkartenList.size()>0)
  		{
			
			
			for (int i=0;i<20;i++)
			{
				// Mische Karten
				int pos_Karte1=get_random(SpielkartenList.size());


				
				CSpielkarte Karte1=SpielkartenList.get(pos_Karte1);

				SpielkartenList.remove(pos_Karte1);
				 SpielkartenList.add(Karte1);

			}
  		}
		
		
	}

	
	/**
	 * Counts positions from the back (count 0 is the last card) and keeps only cards with Starttmp
	 * <= count <= Endtmp. Example: cards A to F with Start 0 and End 2 keep F, E and D, leaving
	 * [D, E, F].
	 */
	public void KartenAufteilen(int Starttmp,int Endtmp)
	{
		
		if (SpielkartenList.size()>0)
  		{
			int nCount=0;
			for(ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size()); lit.hasPrevious(); ) 
			{
				lit.previous();

				if (nCount>Endtmp) lit.remove();
				if (nCount <Starttmp) lit.remove();
				nCount++;
			}  			
  		}
		
		

	}	

	// Zufallsfunktion
	int m_z;				
	int m_w;
	
	private void SetRandomGen(int m_ztmp,int m_wtmp)
	{
		m_z=m_ztmp;
		m_w=m_wtmp;
		
	}
    
     // Multiply-with-carry Zufallsgenerator
     private int get_random(int Mod)
     {
          int nReturnValue=0;
          m_z = 36969*(m_z&65535) + (m_z>>16);
          m_w = 18000*(m_w&65535) + (m_w>>16);                
          nReturnValue= (m_z<<16) + m_w; 		
          if (nReturnValue<0) nReturnValue= nReturnValue*-1;
        return nReturnValue%Mod;
     }

	/**
	 * Losing animation: the current card slides left from x 0 to -250 on a 1000 ms timer and
	 * fades, while the next card is drawn beneath it. When x reaches -250 the state returns to
	 * KARTE, ANI_LOSEKARTE is reported, and the card's position and alpha are restored.
	 */
	public void AnimationLoseKartedraw(Canvas canvas)
	{

	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(0);
 			CSpielkarte Karte2=null;
 			if (SpielkartenList.size() >=2)
 			{
	 			Karte2=SpielkartenList.get(1); // Nächste Karte

	 			Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);

				
				// The next card gets the redraw flag only on the first frame; on later frames it
				// is passed false.
				if (bInitDarstellung)
				{
					Karte2.SetReDraw(true);
				}
				else
				{
					Karte2.SetReDraw(false);
				}
 			}

			
			
 			
 			
			if (bInitDarstellung)
			{
				ArbeitTimer.Starttimer(1000);
				ArbeitTimer.SetWerteBereich(0,-250);
				bInitDarstellung=false;
				
				if (	CEnumStates.GetSoundPlay())
				{	
					
					if ( Kartenwechsel!=null)
						Kartenwechsel.start();
				}
			}
			
			if (nAniWert==0)
			{
				Karte1.SetReDraw(true);
			}
			else
			{
				Karte1.SetReDraw(false);
			}
			
	
			
			
			
			// The position uses nAniWert from the previous frame before it is refreshed from the
			// timer, so the card trails the timer by one frame and starts at the 0 set by Setdraw.
			Point  Pos=Karte1.GetPos();
			Pos.x=nAniWert;
			
			nAniWert=(int)ArbeitTimer.GetTimerWert();
			
			
			
			if (nAniWert<-250) nAniWert=-250;
			
		
			
			// Alpha starts at 255 from Setdraw and drops 5 per frame, reaching 0 after 51 frames
			// whatever the timer's progress.
			nAniWert2-=5;
			if (nAniWert2<=0) nAniWert2=0; 
			
				Karte1.SetAlpha(nAniWert2);
	
			
			Karte1.SetPos(Pos.x, Pos.y );

			
		
	
			Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);

			

	
			if (nAniWert<=-250)
			{
				Setdraw(KARTE);

				SetAktionStateLisener(ANI_LOSEKARTE);

	
				Karte1.SetPos(0,0);
				Karte1.SetAlpha(255);
	
			}
	
	
		}
		
	}
	
	/**
	 * Winning animation: the last card, which is the one won, slides in from x -250 by 10 pixels
	 * per frame over the current card drawn at 0, so it arrives after 25 frames. Its large picture
	 * is loaded on the first frame and cleared at the end, and the flip and win sounds play. The
	 * state itself is left unchanged here, so the caller moves to the next state.
	 */
	public void AnimationWinKartedraw(Canvas canvas)
	{
	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(SpielkartenList.size()-1); // Letzte Karte
 			CSpielkarte Karte2=SpielkartenList.get(0); // Erste Karte

			
			if (bInitDarstellung)
			{
				Karte2.SetReDraw(true);
				Karte1.SetReDraw(true);
				
				
				
				if (	CEnumStates.GetSoundPlay())
				{	
					
					if ( Kartenwechsel!=null)
						Kartenwechsel.start();
				}
				
				if (	CEnumStates.GetSoundPlay())
				{	
					
					if ( WinKarte!=null)
						WinKarte.start();
				}

				
				
				bInitDarstellung=false;
				
				// Karte1 darstellen
				
				int nNumbertmp=Karte1.GetKartenNumber();
				Karte1.SetGrafik_BildGross(LevelDaten.GetBildGross(nNumbertmp));  // Für die Darstellung im Vordergrund 
				

			}

			
			

				Karte2.SetAlpha(255);
				Karte2.SetPos(0,0);
				 Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);
				
				Karte2.SetReDraw(false);
				Karte1.SetReDraw(false);

				Point  Pos=Karte1.GetPos();
				// Setzte auf ursprungsposition
				Pos.x=nAniWert2;
				Pos.y=0;
				
				// Erhöhe nAniWert2
				nAniWert2+=10;
				if (nAniWert2>0) nAniWert2=0;
				
				nAniWert+=10;		
				
					Karte1.SetAlpha(255);
			
					Karte1.SetPos(Pos.x, Pos.y );

					Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);

					// Once nAniWert2 is clamped at 0 this condition also holds on every later
					// frame until the state changes.
					if (nAniWert2>=0)
					{
						
						SetAktionStateLisener(ANI_WINKARTE);

						
						Karte1.SetPos(0,0);
						Karte1.SetAlpha(255);
						
						Karte1.SetGrafik_BildGross(null);  // Set null
					}
				}
			
	}
	
	/**
	 * Shuffle animation, needing at least two cards because index 1 is read. A pass starts
	 * whenever the front card's x is 0: it is set to 500, a 500 ms timer runs from 500 to 0 and
	 * the flip sound plays. Each time the card arrives at 0, nAniWert drops by 1, so the 10 set by
	 * Setdraw gives 10 passes. The card shows its back while nAniWert > 1 and its face on the last
	 * pass.
	 */
	public void AnimationKartenMischendraw(Canvas canvas)
	{

	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(0);
 			CSpielkarte Karte2=SpielkartenList.get(1); // Nächste Karte
			
			
 			Karte1.SetReDraw(false);
			Karte2.SetReDraw(false); // Gibt Karte2 nicht mehr frei
			Karte2.SetDraw(CSpielkarte.DRAW_HINDERGRUND); 
			
			if (nAniWert>1) 
			{
				Karte1.SetDraw(CSpielkarte.DRAW_HINDERGRUND); //Mischen, die Karte1 dreht sich
			}
			else
			{
				Karte1.SetDraw(CSpielkarte.DRAW_VORDERGRUND); 
			}
			
			
			if (nAniWert!=16)
			{
	 			Karte2.SetPos(0, 0);  
	 			Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);
			}
			else
			{
				Karte2.SetReDraw(true);  // Fullscreen	
			}
			
			
				Point  Pos=Karte1.GetPos(); // Gibt erste Position vor
				if (Pos.x==0)
				{
					Pos.x=500;
					Pos.y=0;
					
					ArbeitTimer.Starttimer(500);
					ArbeitTimer.SetWerteBereich(500,0);
					

					
					if (	CEnumStates.GetSoundPlay())
					{	
						if ( Kartenwechsel!=null)
							Kartenwechsel.start();
					}
					
				}
				
				
				Pos.x=(int)ArbeitTimer.GetTimerWert();
				
				if (Pos.x<=0) Pos.x=0;
				if (Pos.y<=0) Pos.y=0;

				Karte1.SetPos(Pos.x, Pos.y);
				
				Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
				
				if (Pos.x<=0) nAniWert--;
				
				// After the last pass both cards are turned face up and flagged for redraw, the
				// state returns to KARTE and ANI_MISCHEN is reported.
				if (nAniWert==0)
				{  
					Karte1.SetDraw(CSpielkarte.DRAW_VORDERGRUND); 
					Karte2.SetDraw(CSpielkarte.DRAW_VORDERGRUND);
					 
					Karte1.SetReDraw(true); 
					Karte2.SetReDraw(true);
					Setdraw(KARTE);
					
					SetAktionStateLisener(ANI_MISCHEN); 
					
					Karte1.SetPos(0,0);
					Karte1.SetAlpha(255);
					 
					Karte1.SetReDraw(true);
					Karte2.SetReDraw(true);
					
				}

	 	}	
		

			
	}	
	
	/**
	 * Swap animation between the last card and the card at index 1, which move apart mirrored
	 * about x 0 in steps of 20. nAniWert 0 means moving outward and 1 means moving back, and
	 * nAniWert2 counts 20 per frame from the value passed to Setdraw. Example with nAniWert2
	 * starting at 0 and the last card at x 0: frames 1 to 10 move it to -200 and the other card to
	 * +200, the direction flips at 200, frames 11 to 20 bring both back, and the swap ends at x 0.
	 */
	public void AnimationWechselKartedraw(Canvas canvas)
	{
	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(SpielkartenList.size()-1);
 			CSpielkarte Karte2=SpielkartenList.get(1); // Nächste Karte
			
			
			if (bInitDarstellung)
			{
				Karte2.SetDraw(CSpielkarte.DRAW_VORDERGRUND); 
				Karte1.SetDraw(CSpielkarte.DRAW_VORDERGRUND);
				
				Karte2.SetReDraw(true); 
				Karte1.SetReDraw(true);
				
				bInitDarstellung=false;
				
				
				if (	CEnumStates.GetSoundPlay())
				{	
					
					if ( Kartenwechsel!=null)
						Kartenwechsel.start();
				}
				
				
				// Karte1 darstellen
				
				int nNumbertmp=Karte1.GetKartenNumber();
				
				Karte1.SetGrafik_BildGross(LevelDaten.GetBildGross(nNumbertmp));  // Für die Darstellung im Vordergrund
			}
				
				Point  Pos=Karte1.GetPos();
				int x=Pos.x;
				// Set new Position
				if (nAniWert==0)
					x-=20;
				else
					x+=20;
				
				nAniWert2+=20;
				
				Karte1.SetPos(x, 0);
				// The second card mirrors the first, so testing the negated x against 0 also tests
				// the first card's return.
				x*=-1;
				
				
				Karte2.SetPos(x, 0);
				
				if (nAniWert2>=200) nAniWert=1;
				
				// The drawing order reverses at the turning point: on the way out the last card is
				// painted on top, and on the way back the card at index 1 is.
				if (nAniWert==1)
				{

					Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
					Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);
					
				}
				else
				{
					Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);
					Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
				}
				
				Karte1.SetReDraw(false);
				Karte2.SetReDraw(false);
				
				if (x==0)
				{
					
					Setdraw(KARTE);

					SetAktionStateLisener(ANI_WECHSELKARTE);

					
					nAniWert=1;
					
					Karte1.SetGrafik_BildGross(null);  // Set null
					
				}
	 	}
		
		
	}
	

	/**
	 * Opponent VS animation: the current card slides from x -500 to -250 on a 1000 ms timer, and
	 * the VS sprite fades in with alpha x + 505 (5 at -500, 255 at -250). The sprite also drifts
	 * right by nAniWert, which grows 5 per frame up to 200. At -250 the state becomes
	 * KARTE_VS_KART_GEGNER and ANI_VS_KARTE_GEGNER is reported.
	 */
	public void AnimationKarteVSKarteGegner(Canvas canvas)
	{
	    if (SpielkartenList.size()>0)
 		{
			CSpielkarte Karte1=SpielkartenList.get(0);


			
				
			Point  Pos=Karte1.GetPos();
			if (bInitDarstellung)
			{
				Pos.x=-500;
				
				ArbeitTimer.Starttimer(1000);
				ArbeitTimer.SetWerteBereich(-500,-250);
				bInitDarstellung=false;
				
				if (	CEnumStates.GetSoundPlay())
				{	
					
					if ( Kartenwechsel!=null)
						Kartenwechsel.start();
				}
				
				
			}

			Pos.x=(int)ArbeitTimer.GetTimerWert();
			nAniWert+=5;
			if (nAniWert>200) nAniWert=200;
			// Clamps the position at -250 so it never passes the resting spot that
			// KarteVSKarteGegener uses.
			if (Pos.x>-250) Pos.x=-250;
			if (Pos.y<=0) Pos.y=0;
			
			Karte1.SetPos(Pos.x, Pos.y);

			Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);			
				
			// Zeichne VS Grafik
			int nAplha=Pos.x+505;
			if (nAplha>255) nAplha=255;
			
			
			gr_VS_grafik.SetAlpha(nAplha);
			gr_VS_grafik.SetXY(Pos.x+250+nAniWert,100);
			gr_VS_grafik.draw(canvas);
			
			if (Pos.x>=-250)
			{
				Setdraw(KARTE_VS_KART_GEGNER);
				SetAktionStateLisener(ANI_VS_KARTE_GEGNER);
			}
			
			
			Karte1.SetReDraw(false);
		}
	
	}
	
	
	
	public void AnimationKarteVor(Canvas canvas)
	{

	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(0);
 			CSpielkarte Karte2=null;
 			if (SpielkartenList.size() >=2)
 			{
	 			Karte2=SpielkartenList.get(1); // Nächste Karte

	 			Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);

				
				if (bInitDarstellung)
				{
					ArbeitTimer.Starttimer(750);
					ArbeitTimer.SetWerteBereich(0,-550);
					Karte2.SetReDraw(true);
					bInitDarstellung=false;
					
					Karte1.SetPos(0,0);
 			 	    Karte2.SetPos(0,0);
					
					
					if (	CEnumStates.GetSoundPlay())
					{	
						
						if ( Kartenwechsel!=null)
							Kartenwechsel.start();
					}

					
				}
				else
				{
					Karte2.SetReDraw(false);
				}
 			}

			// Zeichne Karte1 die Normale Karte
			
			
			if (nAniWert==0)
			{
				Karte1.SetReDraw(true);
			}
			else
			{
				Karte1.SetReDraw(false);
			}
			
			
			Point  Pos=Karte1.GetPos();
			Pos.x=nAniWert;
			
			
			nAniWert=(int)ArbeitTimer.GetTimerWert();
			
			Karte1.SetAlpha(255);
			
			Karte1.SetPos(Pos.x, Pos.y );
		
			Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
		
			if (nAniWert<=-500)
			{
				Setdraw(KARTE);
				SetAktionStateLisener(ANI_KARTEVOR);
	 			Karte1.SetPos(0,0);
	 			Karte1.SetAlpha(255);
			}
		}
		
	}
	
	public void AnimationKarteZurueck(Canvas canvas)
	{

	    if (SpielkartenList.size()>0)
 		{
 			CSpielkarte Karte1=SpielkartenList.get(0);
 			CSpielkarte Karte2=null;
 			if (SpielkartenList.size() >=2)
 			{
	 			Karte2=SpielkartenList.get(1); // Nächste Karte

	 			Karte2.draw(BackbufferkarteKarte2,BackbufferkarteCanvasKarte2, canvas);

				
				if (bInitDarstellung)
				{
					ArbeitTimer.Starttimer(750);
					ArbeitTimer.SetWerteBereich(0,500);
					Karte2.SetReDraw(true);
					bInitDarstellung=false;
					
					Karte1.SetPos(0,0);
 			 	    Karte2.SetPos(0,0);
					
					
					if (	CEnumStates.GetSoundPlay())
					{	
						
						if ( Kartenwechsel!=null)
							Kartenwechsel.start();
					}

					
				}
				else
				{
					Karte2.SetReDraw(false);
				}
 			}

			// Zeichne Karte1 die Normale Karte
			
			
			if (nAniWert==0)
			{
				Karte1.SetReDraw(true);
			}
			else
			{
				Karte1.SetReDraw(false);
			}
			
			
			Point  Pos=Karte1.GetPos();
			Pos.x=nAniWert;
			
			
			nAniWert=(int)ArbeitTimer.GetTimerWert();
			
			Karte1.SetAlpha(255);
			
			Karte1.SetPos(Pos.x, Pos.y );
		
			Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
		
			if (nAniWert>=500)
			{
				Setdraw(KARTE);
				SetAktionStateLisener(ANI_KARTEZURUECK);
	 			Karte1.SetPos(0,0);
	 			Karte1.SetAlpha(255);
			}
		}
		
	}
	
	
	
	
	// Zeichnet die Gegnerkarte mit VS Grafik
		public void KarteVSKarteGegener(Canvas canvas)
		{
			
		    // Static variant of the opponent view: the card is held at x -250 and switched to its
		    // face on the first frame with a flip sound, and the VS sprite is drawn at (185, 100)
		    // at full alpha even when the deck is empty.
		    if (SpielkartenList.size()>0)
	 		{
				CSpielkarte Karte1=SpielkartenList.get(0);
				
				
				if (bInitDarstellung)
				{
					Karte1.SetDraw(CSpielkarte.DRAW_VORDERGRUND); 
					bInitDarstellung=false;
					
					
					if (	CEnumStates.GetSoundPlay())
					{	
						
						if ( Kartenwechsel!=null)
							Kartenwechsel.start();
					}
					
					
				}
				
				
				Karte1.SetReDraw(false);
		
				Point  Pos=Karte1.GetPos();
				Pos.x=-250;
				
				
				Karte1.SetPos(Pos.x, Pos.y);
	
				Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);			
				
				
			}
			
			// Zeichne VS Grafik
			
			
			gr_VS_grafik.SetAlpha(255);
			gr_VS_grafik.SetXY(185,100);
			gr_VS_grafik.draw(canvas);
		}
		
		

		/**
		 * Shows the current card face up at x 0 without sound; the face side is set only on the
		 * first frame.
		 */
		public void KarteVSKarteSelber(Canvas canvas)
		{
		    if (SpielkartenList.size()>0)
	 		{
				CSpielkarte Karte1=SpielkartenList.get(0);
				
				if (bInitDarstellung)
				{
					Karte1.SetDraw(CSpielkarte.DRAW_VORDERGRUND); 
					bInitDarstellung=false;
				}
				
				Karte1.SetReDraw(false);
		
				Point  Pos=Karte1.GetPos();
				Pos.x=0;
			
				
				Karte1.SetPos(Pos.x, Pos.y);
	
				Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);		
				
			}
			
		}

		
		
		/**
		 * Comparison view: the card stays at x 0 while an arrow sprite fades in over 500 ms, with
		 * the timer value from 0 to 255 used as its alpha. The arrow uses frame nAniWert2 and sits
		 * at y 510 + nAniWert3 * 58, so row 2 gives y 626. Once bGettimerZero is true, nAniWert
		 * rises 5 per frame from the 0 set here; after 41 such frames it passes 200 and
		 * KARTE_VS_KART_SELBER_VERGLEICH is reported on that frame and on every later frame in
		 * this state.
		 */
		public void KarteVSKarteSelberPfeil(Canvas canvas)
		{
		    if (SpielkartenList.size()>0)
	 		{
				CSpielkarte Karte1=SpielkartenList.get(0);
				
				if (bInitDarstellung)
				{
					Karte1.SetReDraw(true); 
					
					ArbeitTimer.Starttimer(500);
					ArbeitTimer.SetWerteBereich(0,255);
					
					bInitDarstellung=false;
					nAniWert=0;
					
				}
				else
				{
					Karte1.SetReDraw(false);
				}
				Point  Pos=Karte1.GetPos();
				Pos.x=0;
				
				Karte1.SetPos(Pos.x, Pos.y);
	
				Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);		

				// Zeichne Pfeil Grafik
				
				gr_pfeil_grafik.SetAlpha((int)ArbeitTimer.GetTimerWert());
				
				gr_pfeil_grafik.SetFrame(nAniWert2);
				
				gr_pfeil_grafik.SetXY(270,510+(nAniWert3*58));
				
				
				gr_pfeil_grafik.draw(canvas);
				
				
				
				if (ArbeitTimer.bGettimerZero())
				{
					nAniWert+=5;
					if (nAniWert>200) 
						{
						SetAktionStateLisener(KARTE_VS_KART_SELBER_VERGLEICH);
						}
				}				
				
			}
			
		}
		
		
		
		/**
		 * Draws the current card face up with the VS sprite at its fixed spot; the sprite is drawn
		 * even for an empty deck.
		 */
		public void KarteVSdraw(Canvas canvas)
		{
		    if (SpielkartenList.size()>0)
	 		{
				SpielkartenList.get(0).SetDraw(CSpielkarte.DRAW_VORDERGRUND);
				SpielkartenList.get(0).SetReDraw(true);
				SpielkartenList.get(0).draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
			}
			
			
			// Zeichne VS Grafik
			
			
			gr_VS_grafik.SetAlpha(255);
			gr_VS_grafik.SetXY(185,100);
			gr_VS_grafik.draw(canvas);
			
		}

		/**
		 * Resting view: the current card is drawn face up and flagged for redraw on every frame.
		 */
		public void Kartedraw(Canvas canvas)
		{
			if (SpielkartenList.size()>0)
	 		{
				SpielkartenList.get(0).SetDraw(CSpielkarte.DRAW_VORDERGRUND);
				SpielkartenList.get(0).SetReDraw(true);
				SpielkartenList.get(0).draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
			}
	
			
		}

		/**
		 * Same as Kartedraw but with the card's back side.
		 */
		public void KartedrawHinten(Canvas canvas)
		{
		    if (SpielkartenList.size()>0)
	 		{
				SpielkartenList.get(0).SetDraw(CSpielkarte.DRAW_HINDERGRUND);
				SpielkartenList.get(0).SetReDraw(true);
				SpielkartenList.get(0).draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
			}

			
		}

		/**
		 * Waiting view: the card is drawn in its waiting-for-move style while a "zzz" sprite fades
		 * in by 2 alpha per frame, reaching 255 after 128 frames from 0. nAniWert2 runs 1 to 60
		 * and then wraps to 0, so nAniWert2 / 20 gives frame 0 for values 0 to 19, frame 1 for 20
		 * to 39, frame 2 for 40 to 59 and frame 3 at 60.
		 */
		public void AniKarteVSGegenerWarten(Canvas canvas)
		{
	  	    if (SpielkartenList.size()>0)
		 		{
	  	    	CSpielkarte Karte1=SpielkartenList.get(0);
	  	    	Karte1.SetDraw(CSpielkarte.DRAW_VORGRUNDWARTENZUG);
	  		 	Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
	  		 	Karte1.SetReDraw(false);
	
		 		nAniWert2+=1;
		 		if (nAniWert2>60) nAniWert2=0;
		 		
	  		 	
		 		nAniWert+=2;	
		 		if (nAniWert>255) nAniWert=255;
		 		
		 		gr_zzz_grafik.SetAlpha(nAniWert);
		 		
		 		int nFrame=(nAniWert2/20);
		 		
		 		gr_zzz_grafik.SetFrame(nFrame);
		 	    
		 		gr_zzz_grafik.SetXY(440,20);
		 		
		 		gr_zzz_grafik.draw(canvas);
		 	    
		 	}
	  			
		}
		

		/**
		 * Same timing and sprite as AniKarteVSGegenerWarten, but draws the card in the
		 * waiting-for-next-round style.
		 */
		public void AniKarteWartenNextRunde(Canvas canvas)
		{
	  	    if (SpielkartenList.size()>0)
		 		{
	  	    	CSpielkarte Karte1=SpielkartenList.get(0);
	  	    	Karte1.SetDraw(CSpielkarte.DRAW_VORGRUNDWARTEN);
	  		 	Karte1.draw(BackbufferkarteKarte1,BackbufferkarteCanvasKarte1, canvas);
	  		 	Karte1.SetReDraw(false);
	
		 		nAniWert2+=1;
		 		if (nAniWert2>60) nAniWert2=0;
		 		
	  		 	
		 		nAniWert+=2;	
		 		if (nAniWert>255) nAniWert=255;
		 		
		 		gr_zzz_grafik.SetAlpha(nAniWert);
		 		
		 		int nFrame=(nAniWert2/20);
		 		
		 		gr_zzz_grafik.SetFrame(nFrame);
		 	    
		 		gr_zzz_grafik.SetXY(440,20);
		 		
		 		gr_zzz_grafik.draw(canvas);
	  		 	
		 	    
		 	}
			
			
		}

		// Get Werte Karte
		public int GetAktuelleKarte ()
		{
			

		   // Reads the front card's KartenNumber field directly and returns -1 for an empty deck.
		   if (SpielkartenList.size()>0)
			return SpielkartenList.get(0).KartenNumber;
		   else
			return -1;
		}

		
		/**
		 * tmp is a list position; -1 means the position lies past the end, while a negative
		 * position goes to List.get, which throws.
		 */
		public int GetKartenNummer (int tmp)
		{
			
		   if (SpielkartenList.size()>tmp)
			return SpielkartenList.get(tmp).KartenNumber;
		   else
			return -1;
		}
		
		/**
		 * -1 stands for an empty deck.
		 */
		public int GetAktuelleTouchEigenschaft ()
		{
			

			   if (SpielkartenList.size()>0)
				return SpielkartenList.get(0).Get_TouchEigenschaftnumber();
			   else
				return -1;
		}
		
		/**
		 * Unlike the getters above it has no empty check, so an empty deck makes List.get throw.
		 */
		public CSpielkarte GetAktuelleSpielkarte ()
		{
			return SpielkartenList.get(0);
		
		}

		public int GetAnzKarten ()
		{
			return SpielkartenList.size();

		}
		


		/**
		 * Resets the properties of every card; an empty deck is simply skipped.
		 */
		public void ResetNewRound()
		{
			
			 ListIterator<CSpielkarte> lit = SpielkartenList.listIterator(SpielkartenList.size());
			    while(lit.hasPrevious()) 
			    {
			    	CSpielkarte tmp=lit.previous();
			    	tmp.ResetEigenschaften();
			    	
			    } 						
		}
		
		/**
		 * The states that copy arguments (ANI_VS_KARTE_GEGNER, KARTE_VS_KART_SELBER_VERGLEICH,
		 * ANI_WECHSELKARTE, ANI_MISCHEN) receive 0 for each counter through this overload.
		 */
		public void Setdraw(int tmp)
		{
			Setdraw( tmp,0,0,0);
		}
		
		/**
		 * Gives the current card touch count 4 on a win and 5 on a loss; an empty deck is left
		 * alone.
		 */
		void SetWinLoseGrafik(boolean bWin)
		{
			if (SpielkartenList.size()>0)
			{
				if (bWin)
					SpielkartenList.get(0).SetTouchEigenschaftCount(4);
				else
					SpielkartenList.get(0).SetTouchEigenschaftCount(5);
			}
		}
		

		/**
		 * Puts the current card's touch count back to 1; no effect on an empty deck.
		 */
		void  ResetToucheigenschaft()
		{
			if (SpielkartenList.size()>0)
			{
				SpielkartenList.get(0).SetTouchEigenschaftCount(1);
			}
		}
		


		/**
		 * Stores the new state, then prepares the counters and first-frame flag that the matching
		 * draw routine expects. The ANI_VS_KARTE_SELBER, KARTE_VS_KART_GEGNER and KARTE_VORNE
		 * cases read index 0 and throw on an empty deck. States without a case here, such as
		 * KARTE_VS, only store the code.
		 */
		public void Setdraw(int tmp, int AniWert1tmp,int AniWert2tmp,int AniWert3tmp)
		{
			
			nAktuelleDarstellung=tmp;
			
			switch (nAktuelleDarstellung)
			{
			
				case KARTE_CLICK:
				break;
				case KARTE:
				break;
				case ANI_LOSEKARTE:
					nAniWert=0;
					nAniWert2=255;
					nAniWert3=0;
					bInitDarstellung=true;
				break;


				case ANI_WINKARTE:
					nAniWert=0;
					// The win animation starts its card at x -250 and moves it up to 0.
					nAniWert2=-250;
					nAniWert3=0;
					bInitDarstellung=true;
				break;	
								

				case ANI_VS_KARTE_SELBER:
					SpielkartenList.get(0).SetReDraw(true);
					bInitDarstellung=true;
				break;	

								
				case KARTE_VS_KART_GEGNER:
					SpielkartenList.get(0).SetReDraw(true);
					bInitDarstellung=true;
				break;	

				case ANI_VS_KARTE_GEGNER:
					nAniWert=0;
					nAniWert2=AniWert2tmp;  //Gewinner
					nAniWert3=AniWert3tmp; //Gewinneigenschaft
					bInitDarstellung=true;
				break;
				
				case KARTE_VS_KART_SELBER_VERGLEICH:
					nAniWert=AniWert1tmp;
					nAniWert2=AniWert2tmp;
					nAniWert3=AniWert3tmp;
					bInitDarstellung=true;
				break;
				
				case ANI_WECHSELKARTE:
					nAniWert=0;
					nAniWert2=AniWert2tmp;
					nAniWert3=AniWert3tmp;
					
					bInitDarstellung=true;
				break;	

				case ANI_MISCHEN:
					// Ten slide passes for the shuffle animation, counted down in
					// AnimationKartenMischendraw.
					nAniWert=10;
					nAniWert2=AniWert2tmp;
					nAniWert3=AniWert3tmp;
					
					bInitDarstellung=true;
				break;	
				
				case KARTE_VS_GEGNER_WARTEN:
					nAniWert=0;
					nAniWert2=0;
					nAniWert3=0;
					
					bInitDarstellung=true;
					
				break;	
				

				case KARTE_WARTEN_NEXTRUNDE:
					nAniWert=0;
					nAniWert2=0;
					nAniWert3=0;
					
					bInitDarstellung=true;
					
				break;	

				case KARTE_HINTEN:
				break;

				// Turns the current card face up and immediately rewrites the state to KARTE, so
				// draw never runs with KARTE_VORNE set through this path.
				case KARTE_VORNE:
					SpielkartenList.get(0).SetReDraw(true);
					

					SpielkartenList.get(0).SetDraw(CSpielkarte.DRAW_VORDERGRUND);
					nAktuelleDarstellung=KARTE;
					bInitDarstellung=true;
				break;
				
				case ANI_KARTEVOR:
					nAniWert=0;
					nAniWert2=0;
					nAniWert3=0;
					bInitDarstellung=true;
				break;
				
				case ANI_KARTEZURUECK:
					nAniWert=0;
					nAniWert2=0;
					nAniWert3=0;
					bInitDarstellung=true;	
				break;
					
				
				
				
				case NIX:
				break;

			}
			
			
		}

		/**
		 * Forwards the code to the game state's KartenDeckListener.
		 */
		public void SetAktionStateLisener(int tmp)
		{
			TheGameStateCall.KartenDeckListener(tmp);
			
		}
		
		
		/**
		 * Per-tick check in the KARTE state: a touch count of 3 on the current card is changed to
		 * 2, the state moves to KARTE_CLICK, the click is reported and the click sound plays.
		 * Because the state leaves KARTE, the same touch is not reported again until the state is
		 * set back.
		 */
		public void RunGame() 
		{
			if (SpielkartenList.size()>0)
			{
				if (nAktuelleDarstellung==KARTE)
				{
					if (SpielkartenList.get(0).GetTouchEigenschaftCount()==3)
					{
						SpielkartenList.get(0).Set_TouchEigenschaftCount(2);
						Setdraw(KARTE_CLICK);
						SetAktionStateLisener(KARTE_CLICK);

						if (	CEnumStates.GetSoundPlay())
						{	
							
							if ( EigenschaftClick!=null)
							EigenschaftClick.start();
						}						
					}
				}
				
			}
			
		}

		/**
		 * Called on each frame; dispatches on nAktuelleDarstellung. NIX, KARTE_VORNE and codes
		 * without a case draw nothing, and KARTE_CLICK looks the same as KARTE.
		 */
		public void draw(Canvas canvas)
		{
		
			switch(nAktuelleDarstellung)
			{
				case  NIX:
				break;	
				
				case KARTE_CLICK:
					Kartedraw(canvas);
				break;	
				
				case KARTE:
					Kartedraw(canvas);
				break;
				
				case ANI_LOSEKARTE:
					AnimationLoseKartedraw(canvas);
				break;
				

				case ANI_WINKARTE:
					AnimationWinKartedraw(canvas);
				break;
				
				case ANI_WECHSELKARTE:
					AnimationWechselKartedraw(canvas);
				break;
				
				case ANI_MISCHEN:
					AnimationKartenMischendraw(canvas);
				break;
				
				case KARTE_VS_KART_GEGNER:
					KarteVSKarteGegener(canvas);
				break;
				
				case ANI_VS_KARTE_GEGNER:
					AnimationKarteVSKarteGegner(canvas);
				break;
				
				case KARTE_VS_KART_SELBER_VERGLEICH:
					KarteVSKarteSelberPfeil(canvas);
				break;
				
				case ANI_VS_KARTE_SELBER:
					KarteVSKarteSelber(canvas);
				break;	
				
				case KARTE_VS_GEGNER_WARTEN:
					AniKarteVSGegenerWarten(canvas);
				break;	
				
				case KARTE_WARTEN_NEXTRUNDE:
					AniKarteWartenNextRunde(canvas);
				break;	
				case KARTE_HINTEN:
					KartedrawHinten(canvas);
				break;
				
				case KARTE_VORNE:
				break;		
				
				
				case KARTE_VS:
					KarteVSdraw(canvas);
				break;	
				
				case ANI_KARTEVOR:
					AnimationKarteVor(canvas);
				break;
				
				case ANI_KARTEZURUECK:
					AnimationKarteZurueck(canvas);
				break;
				

			}
		}

}
