/*
 * Draws single characters cut from one horizontal strip bitmap of glyphs, each glyph found by its
 * x range in the strip. The constructor loads the strip, shrinks it by the display density and
 * fills three 100-entry tables with zeros. Frame widths have to be set, one at a time or all
 * alike, and SetFrame_XDimensionAbschluss called once to turn them into the running right edges
 * that drawLetter and GetAbstand read. drawLetter copies one glyph to the pen position set by
 * SetXY and does not move the pen.
 */
package qualedor.SachsenQuartett;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class CPixelFont {
	
	private Bitmap bmp;
	private float fdensity;
	/**
	 * Static: all instances share it and each constructor overwrites it.
	 */
	private static GameView theGameView;
	private float fScalefaktor=1.0f;
	
	Rect source;
	Rect destin;
	
	int nWidth;
	int nHeight;
	Paint drawPaint;
	int nX;
	int nY;
	
	int nX_Satz;
	int nY_Satz;
	
	/**
	 * Holds each frame's width until SetFrame_XDimensionAbschluss runs, and its running right edge
	 * after that.
	 */
	private List<Float> frameArray_X = new ArrayList<Float>();
	private List<Integer> frameArray_X_int = new ArrayList<Integer>();
	private List<Integer> frameArray_BUCHSTAE_X_int = new ArrayList<Integer>();
	
	 public CPixelFont(GameView theGameViewtmp,int IDtmp) {
		theGameView=theGameViewtmp;

		fdensity = theGameView.getResources().getDisplayMetrics().density;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		Bitmap bmptmp=BitmapFactory.decodeResource(theGameView.getResources(), IDtmp, options);
		bmp=resizeImage(bmptmp);
		
		// Each table holds 100 entries; a frame index outside 0..99 makes get or set throw.
		for (int i=0;i<100;i++){
			frameArray_X.add(i,0.0f);
			frameArray_X_int.add(i,0);
			frameArray_BUCHSTAE_X_int.add(i,0);
		}
				
		source=new Rect(0,0,0,0);
		destin=new Rect(0,0,0,0);
		nWidth=bmp.getWidth();
		nHeight=bmp.getHeight();
		drawPaint=new Paint();
	}
	private Bitmap resizeImage(Bitmap tmp) {
		int width = tmp.getWidth();
		int height = tmp.getHeight();
		// Truncation: a width of 301 at density 2.0 gives 150, a scale of about 0.498.
		int newWidth = (int) (width/fdensity);
		int newHeight = (int) (height/fdensity);
		
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		
		Bitmap resizedBitmap = Bitmap.createBitmap(tmp, 0, 0, width, height, matrix, true);
		// Density now counts as 1.0, so pixel widths passed to the setters later are stored
		// unchanged, in pixels of the shrunken strip.
		fdensity=1.0f;
		return resizedBitmap;
	}
	public void SetFrame_XDimension(int Frame,int nPixel){
		float tmp=nPixel*fdensity;
		frameArray_X.set(Frame,tmp);
	}
	public void SetFrame_XDimensionBuchstabe(int Letter,int nPixel){
		int Frame=GetLetterToint(Letter);
		float tmp=nPixel*fdensity;
		frameArray_BUCHSTAE_X_int.set(Frame,(int)tmp);

	}
	public int GetAbstand_XBuchstabe(int Letter){
		int Frame=GetLetterToint(Letter);
		return frameArray_BUCHSTAE_X_int.get(Frame);
	}
	public int GetHIGHT(){
		return nHeight;
	}
	/**
	 * Builds prefix sums in place: widths 10, 12, 8 become edges 10, 22, 30. A second run would
	 * sum the edges again, so it belongs once, after all widths are set.
	 */
	public void SetFrame_XDimensionAbschluss(){
		float xDim=0.0f;
		for (int i=0;i<100;i++){
			xDim+=frameArray_X.get(i);
			frameArray_X.set(i,xDim);
			frameArray_X_int.set(i,(int)xDim);
		}
	}
	public void SetFrame_XDimensionAll(int nPixel){
		for (int i=0;i<100;i++){
			frameArray_X.set(i,nPixel*fdensity);
			frameArray_BUCHSTAE_X_int.set(i,(int)(nPixel*fdensity));
		}
	}
	public void SetXY(int X,int Y){
		nX_Satz=X;
		nY_Satz=Y;
	}
	/**
	 * With edges 10, 22, 30, frame 2 gives 30 - 22 = 8; frame 0 starts at x 0, so its edge is its
	 * width.
	 */
	public float GetAbstand(int nLetter){
		float Abstand;
		if (nLetter>0){
			Abstand=frameArray_X.get(nLetter)-frameArray_X.get(nLetter-1);	
		}else{
			Abstand=frameArray_X.get(nLetter);
		}
		
		return Abstand;
	}
	/**
	 * Letters of either case share frames 0-25, space is 26, digits are 27-36 ('5', code 53, gives
	 * 32), '.' is 37 and '!' is 38; every other code returns 0, the frame of 'A'.
	 */
	public int GetLetterToint(int nLetter) {
		if (nLetter>=65 && nLetter<=90){
			//A-Z
			return (nLetter-65);
		}
		if (nLetter>=97 && nLetter<=122){
			//a-z
			return (nLetter-97);
		}
		if (nLetter>=48 && nLetter<=57){
			//0-9
			return (nLetter-21);//0-9
		}
		if (nLetter==32){
			//SPACE
			return 26;
		}
		if (nLetter==33){
			//Ausruffezeichen
			return 38;
		}
		if (nLetter==46){
			//Punkt
			return 37;
		}
		return 0;
	}
	public void drawLetter(Canvas canvas,int nLetter) {
		int frame=GetLetterToint(nLetter);
		if (frame==0){
			source.left=0;	
		}else{
			source.left=frameArray_X_int.get(frame-1);
		}
		source.right=frameArray_X_int.get(frame);
		source.top=0;
		source.bottom=nHeight;
		
		destin.left=nX_Satz;
		// The destination keeps the source size, so the glyph is copied 1:1 with its top-left
		// corner at the pen.
		destin.right=nX_Satz+(source.right-source.left);
		destin.top=nY_Satz;
		destin.bottom = nY_Satz + nHeight;
		
		canvas.drawBitmap(bmp, source, destin, drawPaint);

	}
	/**
	 * Draws frames 0-39 in a row, each with a white box of its frame width and an index/width
	 * label, wrapping to x 0 one row plus 10 pixels lower once x passes 500, then restores the
	 * pen.
	 */
	public void drawLettersDebug(Canvas canvas) {
			String Buchstaben="ABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789.!";	// der Buchstabe jedes Frames, wie GetLetterToint sie zuordnet
			int nY_SatzSave=nY_Satz;
			int nX_SatzSave=nX_Satz;
			for (int i=0;i<40;i++){
				drawLetter(canvas,i<Buchstaben.length() ? Buchstaben.charAt(i) : 0);
				
				int Abstand=(int)GetAbstand(i);	
				Rect destinedebug = new Rect(nX_Satz, nY_Satz, nX_Satz + Abstand, nY_Satz +nHeight);
				Paint paint=new Paint();
    			paint.setColor(Color.WHITE);
    			paint.setStyle(Paint.Style.STROKE);
    			paint.setStrokeWidth(1);
    			canvas.drawRect(destinedebug, paint);

    			String tmp=Integer.toString(i)+"/"+Integer.toString((int)(Abstand/fdensity));
    			
				Paint paint_Eigenschaft = new Paint();
				paint_Eigenschaft.setAlpha(255);
				paint_Eigenschaft.setFakeBoldText(false);
				paint_Eigenschaft.setTextSize(30);
				paint_Eigenschaft.setTextAlign(Paint.Align.LEFT);
   			 	paint_Eigenschaft.setColor(Color.BLACK);
    			// The label is drawn black, then white shifted by one pixel, which gives it a
    			// contrasting edge.
    			canvas.drawText(tmp, nX_Satz, nY_Satz+nHeight, paint_Eigenschaft);

				paint_Eigenschaft.setColor(Color.WHITE);
    			canvas.drawText(tmp, nX_Satz+1, nY_Satz+nHeight+1, paint_Eigenschaft);
    			
				nX_Satz=nX_Satz+Abstand;
				if (nX_Satz>500){
					nX_Satz=0;
					nY_Satz+=nHeight+10;
				}
			}
			nY_Satz=nY_SatzSave;
			nX_Satz=nX_SatzSave;
		}
}
