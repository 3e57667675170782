/*
 * Draws a single bitmap, or a grid of animation frames, onto a Canvas with position, scale, alpha,
 * frame animation, path movement, touch hit tests and rectangle or circle collision. Bitmaps come
 * from resources, a URL, external storage or the caller. On load they are scaled down by the
 * display density, after which fdensity is set to 1 so later divisions by it keep the loaded size.
 * Resource bitmaps can go through the static bmpList cache, which all instances share and which
 * SetNewbmp and Removebmp count by use. A bitmap-loading constructor or LoadSpriteFromFileStream
 * must run Init before draw, since Init creates the rectangles and paint that draw reuses each
 * frame.
 */
package qualedor.SachsenQuartett;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;


public class Sprite2D {
	
	static final int NDOWN = 1;
	static final int NUP = 0;
	
	/**
	 * Static, so each new sprite replaces the view for all instances; SetNewbmp reads resources
	 * through whichever view was set last.
	 */
	private static GameView theGameView;
	
	private Bitmap bmp;
	
	Rect source;
	
	Rect destin;
	private int IDnumber;
	private float fdensity;
	private float fdensitytmp;
	/**
	 * Process-wide cache of decoded resource bitmaps, keyed by resource ID, each with a use count;
	 * every lookup scans it from the end.
	 */
	private static  List<Bitmapdata> bmpList = new ArrayList<Bitmapdata>();

	private boolean bAnimation;
	private boolean bAnimationMove;
	private boolean bAnimationLoop;
	private int bAnimationLoopUpOrDown;
	private int nAnimationStartframe;
	private int nAnimationEndframe;
	private int nAnimationframe;
	private long nAnimationTime;
	private long nAnimationTimeproFrame;
	
	CPointArray PointArray;


Paint drawPaint;
private int	ncurrentFrame;

private int nWidth;
private int nHeight;
private int nWidthd;
private int nHeightd;

private int nX;
private int nY;
private int nXd;
private int nYd;
private int nZ;
private int nZd;

private int nRectangleOff;
private int nAnzX, nAnzY, nAnzFrame;

private int nCentrumX, nCentrumY, nRadius; 

private float	fScalefaktor = 1.0f;

private boolean bDebug;


/**
 * Increments the use count if the ID is already cached, otherwise decodes the resource, scales it
 * by the density and adds it with a count of 1. Because resizeImage sets fdensity to 1 before the
 * entry's fdensity is assigned, new entries store a density of 1.
 */
public void SetNewbmp(int IDtmp)
{
	int nAnz = bmpList.size();
	
	boolean bNewbmp = true;
	
	if( nAnz > 0)
	{
		ListIterator<Bitmapdata> iterator = bmpList.listIterator(bmpList.size());
		while( iterator.hasPrevious() )
		{
			Bitmapdata btmp = iterator.previous();
			if( btmp.nID == IDtmp )
			{
				++btmp.nCount;
				bNewbmp = false;
				break;
			}
		}	
	}
	
	
	if( bNewbmp == true)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true; 
		options.inInputShareable = true;
		
		Bitmap bmp = BitmapFactory.decodeResource(theGameView.getResources(), IDtmp, options);
		Bitmapdata tmp = new Bitmapdata();
		tmp.nID = IDtmp;
		tmp.bmp = resizeImage(bmp);
		tmp.nCount = 1;
		tmp.fdensity = fdensity;
		
		bmpList.add(tmp);
	}
	
};

// Scales the bitmap down by the display density
private Bitmap resizeImage(Bitmap tmp)
{
	// Example: with density 2.0 a 200x100 bitmap gives newWidth 100 and newHeight 50, so both
	// scale factors are 0.5; fdensity then becomes 1 because the pixels already match the screen.
	int width = tmp.getWidth();
	int height = tmp.getHeight();
	int newWidth = (int) (width / fdensity);
	int newHeight = (int) (height / fdensity);
	
	float scaleWidth = ((float) newWidth) / width;
	float scaleHeight = ((float) newHeight) / height;
	Matrix matrix = new Matrix();
	matrix.postScale(scaleWidth, scaleHeight);

	Bitmap resizedBitmap = Bitmap.createBitmap(
			tmp, 0, 0, width, height, matrix, true);
	
	fdensity = 1;
	
	return resizedBitmap;
}
/**
 * Decrements the use count of the cached entry with this ID; once it reaches zero or below, the
 * bitmap is recycled and the entry dropped, while a positive count lets the scan go on to earlier
 * entries.
 */
public void Removebmp(int IDtmp)
{

	if( bmpList.size() > 0)
	{
		ListIterator<Bitmapdata> iterator = bmpList.listIterator(bmpList.size());
		while( iterator.hasPrevious() )
		{
			Bitmapdata btmp = iterator.previous();
			if( btmp.nID == IDtmp )
			{
				--btmp.nCount;
				if ( btmp.nCount <= 0 )
				{
					btmp.bmp.recycle();
					iterator.remove();
					break;
				}
			}
		}	
	}


};
/**
 * Returns the cached bitmap for the ID, or a new 10x10 RGB_565 bitmap when the ID is not cached.
 */
public Bitmap Getbmp(int IDtmp)
{
	int nAnz = bmpList.size();
	Bitmapdata tmp = new Bitmapdata();
	if( nAnz > 0)
	{
		ListIterator<Bitmapdata> iterator = bmpList.listIterator(bmpList.size());
		while( iterator.hasPrevious() )
		{
			tmp = iterator.previous();
			if( tmp.nID == IDtmp )
			{
				return tmp.bmp;
			}
		}	
	}
	tmp.bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
	return tmp.bmp;
}

/**
 * Returns the density stored with the cached entry, or this sprite's current fdensity when the ID
 * is not cached.
 */
public float GetNewfdensity(int IDtmp)
{
	int nAnz = bmpList.size();
	
	Bitmapdata tmp;
	if( nAnz > 0)
	{
		ListIterator<Bitmapdata> iterator = bmpList.listIterator(bmpList.size());
		while( iterator.hasPrevious() )
		{
			tmp = iterator.previous();
			if( tmp.nID == IDtmp )
			{
				return tmp.fdensity;
			}
		}	
	}
	
	return fdensity;
}

/**
 * Leaves bmp null and skips Init, so LoadSpriteFromFileStream has to supply a bitmap before draw
 * is used.
 */
public Sprite2D(GameView theGameViewtmp)
{
	theGameView = theGameViewtmp;

	fdensity = theGameView.getResources().getDisplayMetrics().density;
	
	bmp = null;
	
	IDnumber = 0;	
	
}

/**
 * Takes the entry's stored density after caching, so a reused, already scaled bitmap is not
 * divided by the display density again in Init and draw.
 */
public Sprite2D(GameView theGameViewtmp, int IDtmp)
{
	theGameView = theGameViewtmp;

	fdensity = theGameView.getResources().getDisplayMetrics().density;
	
	SetNewbmp(IDtmp);
	
	bmp = Getbmp(IDtmp);
	fdensity = GetNewfdensity(IDtmp);
	
	IDnumber = IDtmp;
	
	Init(bmp);
	
}

/**
 * With bUseList false the decoded bitmap belongs only to this sprite and is scaled in place; with
 * true this behaves like the two-argument constructor.
 */
public Sprite2D(GameView theGameViewtmp, int IDtmp, boolean bUseList)
{
	theGameView = theGameViewtmp;

	fdensity = theGameView.getResources().getDisplayMetrics().density;
	
	
	if(!bUseList)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true; 
		options.inInputShareable = true;
		
		bmp = BitmapFactory.decodeResource(theGameView.getResources(), IDtmp, options);
		resizeImage();
	}
	else
	{
		SetNewbmp(IDtmp);
		bmp = Getbmp(IDtmp);
		fdensity = GetNewfdensity(IDtmp);
	}
	
	IDnumber = IDtmp;
	
	Init(bmp);
	
}

/**
 * fdensity is forced to 1 before resizeImage, so the downloaded bitmap keeps its pixel size. Init
 * runs only when the download decoded; otherwise bmp stays null.
 */
public Sprite2D(GameView theGameViewtmp, Context ctx, String url, String saveFilename)
{
	
	  theGameView = theGameViewtmp;

	fdensity = theGameView.getResources().getDisplayMetrics().density;
		
	BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	
	bmOptions.inSampleSize = 1;
	
	Bitmap image = LoadImage(url, bmOptions);
	if( image != null )
	{
		bmp = image;
		fdensity = 1.0f;
		
		resizeImage();
		
		if( image != null )
		{
			Init(bmp);
		}	
	}
	
	
	
}


public Sprite2D(GameView theGameViewtmp, Bitmap bmptmp)
{
	theGameView = theGameViewtmp;

	fdensity = theGameView.getResources().getDisplayMetrics().density;
	
	bmp = bmptmp;
	IDnumber = 0;	
	
	resizeImage();
	
	Init(bmp);

}

/**
 * Same scaling as resizeImage(Bitmap), but it replaces bmp itself; the return value is always
 * true.
 */
private boolean resizeImage()
{
	int width = bmp.getWidth();
	int height = bmp.getHeight();
	int newWidth = (int) (width / fdensity);
	int newHeight = (int) (height / fdensity);
	
	float scaleWidth = ((float) newWidth) / width;
	float scaleHeight = ((float) newHeight) / height;
	Matrix matrix = new Matrix();
	matrix.postScale(scaleWidth, scaleHeight);


	bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
	
	fdensity = 1;
	return true;
}

/**
 * Returns null when no stream is obtained or an IOException occurs, including a malformed URL
 * thrown by OpenHttpConnection.
 */
private Bitmap LoadImage(String URL, BitmapFactory.Options options)         
{               
    Bitmap bitmap = null;
    
    InputStream in = null;          
    try {
        in = OpenHttpConnection(URL);

		if( in == null )
			return bitmap;
		
        bitmap = BitmapFactory.decodeStream(in, null, options);              
        in.close();             
    } catch (IOException e1) {
    }
    return bitmap;              
}

/**
 * Yields a stream only for an HTTP 200 response; any exception during the cast or connect yields
 * null.
 */
private InputStream OpenHttpConnection(String strURL) throws IOException        
{               
    InputStream inputStream = null;
    URL url = new URL(strURL);      
    URLConnection conn = url.openConnection();              
    try{                    
        HttpURLConnection httpConn = (HttpURLConnection)conn;                   
        httpConn.setRequestMethod("GET");                       
        httpConn.connect();             

        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {                  
            inputStream = httpConn.getInputStream();                                        
        }                                                                      
    }

    catch (Exception ex){

    }
    
    return inputStream;             
}

/**
 * Writes bmp as PNG at quality 100 into the external storage root; errors are printed and
 * otherwise ignored.
 */
public void SaveSpriteToFileStream(String filename )
{
	File sd = Environment.getExternalStorageDirectory();
	File dest = new File(sd, filename);
	try {
	    FileOutputStream out = new FileOutputStream(dest);
	    bmp.compress(Bitmap.CompressFormat.PNG, 100, out); 
	    out.flush();
	    out.close();
	} catch (Exception e) {
	    e.printStackTrace();
	} 
}

/**
 * A missing, empty or undecodable file leaves bmp null and skips Init. On success the image is
 * scaled by the current fdensity, and Init resets the position, frame grid and animation.
 */
public void LoadSpriteFromFileStream(String filename )
{
	File sd = Environment.getExternalStorageDirectory();
	File dest = new File(sd, filename);
	
	Bitmap bitmaptmp = null;
	try (FileInputStream is =  new FileInputStream(dest)) {
	
		  if( is != null && is.available() > 0 )
		  {
			  bitmaptmp = BitmapFactory.decodeStream(is);		  
			  
		  }
	  } 
	  catch (Exception e) 
	  {
		  
	  }  
	
	  
	  bmp = bitmaptmp;
	  if( bmp != null)
	  {
			resizeImage();
			Init(bmp);
	  }
} 


public Bitmap GetImage()
{
	return bmp;
}
/**
 * When the sprite was built through bmpList, bmp is the cached bitmap shared with other sprites of
 * the same ID, so recycling it here affects them too; Removebmp is the counted release.
 */
public void RecycleSprite()
{
	bmp.recycle();
	bmp = null;
}

public void DeleteSprite()
{
}

/**
 * Starts path movement: each draw then moves the sprite to the array's current position until the
 * array stops running.
 */
public void SetPointArray(CPointArray tmp)
{
	PointArray = tmp;
	bAnimationMove = true;
}

/**
 * Resets the sprite to one frame covering the whole bitmap at 0,0, with animation and movement
 * off. It allocates the rectangles and paint that draw reuses; nWidthd and nHeightd are the bitmap
 * size divided by fdensity.
 */
public void Init(Bitmap bmptmp)
{
	bDebug = false;
	
	nX = 0;			
	nY = 0;
	
	nZ = 0;
	
	nRectangleOff = 0;
	

	ncurrentFrame = 0;
	nAnzFrame = 1;
	nWidth = bmptmp.getWidth();
	nHeight = bmptmp.getHeight();
	nWidthd = (int) (nWidth/fdensity);
	nHeightd = (int) (nHeight/fdensity);
	
	nAnzX = 1;
	nAnzY = 1;
	
	bAnimation = false;
	bAnimationLoop = false;
	bAnimationLoopUpOrDown = NUP;
	nAnimationStartframe = 0;
	nAnimationEndframe = 0;
	nAnimationframe = 0;
	nAnimationTime = System.currentTimeMillis();
	nAnimationTimeproFrame = 25;
	
	source = new Rect(0,0,0,0);
	destin = new Rect(0,0,0,0);
	drawPaint= new Paint();
	
	bAnimationMove = false;
	
};

/**
 * An end frame of -1 means the last frame of the grid, so a 4x2 grid gives end frame 7; the
 * current frame jumps to the start frame.
 */
public void SetAnimation( int nStarttmp, int nEndtmp, boolean bAnimationLooptmp)
{
	bAnimationLoop = bAnimationLooptmp;
	nAnimationStartframe = nStarttmp;
	nAnimationEndframe = nEndtmp;
	if( nEndtmp == -1)
	{
		nAnimationEndframe = nAnzX * nAnzY -1;
	}
	
	SetFrame(nStarttmp);
	
};
public void SetAlpha(int tmp)
{
	drawPaint.setAlpha(tmp);
};
public int GetnWidthd()
{
	return nWidthd;
};
public int GetnHeightd()
{
	return nHeightd;
};
public void SetStartAnimation(boolean bAnimationtmp)
{
	bAnimation = bAnimationtmp;
};

public void SetTimeproFrame(int ntmp)
{
	nAnimationTimeproFrame = ntmp;
}
public void SetDensity(float ftmp)
{
	fdensity = ftmp;
}
public float GetDensity()
{
	return fdensity;
}

public void SetXY(float x, float y)
{
	SetXY((int)x, (int)y);
};
public void SetScalefaktor(float tmp)
{
	fScalefaktor = tmp;
}


/**
 * nX and nY are the coordinates used by draw, the touch tests and the collision tests; nXd and nYd
 * hold them multiplied by fdensity.
 */
public void SetXY(int x, int y)
{
	nX = x;
	nY = y;
	nXd = (int) (x * fdensity);
	nYd = (int) (y * fdensity);
}

/**
 * Example: a 256x64 bitmap split into 4x1 gives 64x64 frames and nAnzFrame 4; a zero count makes
 * the integer division throw.
 */
public void SetSpriteDimension(int nAnzXtmp, int nAnzYtmp)
{
	nAnzX = nAnzXtmp;
	nAnzY = nAnzYtmp;
	
	nWidth = bmp.getWidth() / nAnzX;
	nHeight = bmp.getHeight() / nAnzY;
	
	nAnzFrame = nAnzX * nAnzY;
	
	SetKollisionKreis();
};

/**
 * The frame size is given in density-independent units and multiplied by fdensity; at fdensity 1,
 * a 128x64 bitmap with 32x32 frames gives 4 columns, 2 rows and 8 frames.
 */
public void SetSpriteDimensioninPixel(float nXtmp, float nYtmp)
{
	nWidth = (int) (fdensity * nXtmp);
	nHeight = (int) (fdensity * nYtmp);
	
	nAnzX = bmp.getWidth() / ((int) (fdensity * nXtmp));
	nAnzY =  bmp.getHeight() / ((int) (fdensity * nYtmp));
	
	nAnzFrame = nAnzX * nAnzY;
	
	
	SetKollisionKreis();
	
};

/**
 * The centre sits at half the frame size and the radius is half the smaller side, both after
 * dividing by fdensity; a 64x32 frame at fdensity 1 gives centre offset 32,16 and radius 16.
 */
public void SetKollisionKreis()
{
	int nWidthtmp = (int)(nWidth/fdensity);
	int nHeighttmp = (int)(nHeight/fdensity);
	
	
	nCentrumX = nWidthtmp;
	nCentrumY = nHeighttmp;
	
	if( nCentrumX < nCentrumY )
		nRadius = nCentrumX;
	else
		nRadius = nCentrumY;
	
	nRadius /= 2;
	
	nCentrumX /= 2;
	nCentrumY /= 2;
	
};

public void SetFrame(int nFrametmp)
{
	ncurrentFrame = nFrametmp;
};

public void SetDebug( boolean tmp )
{
	bDebug = tmp;
};

/**
 * Overlap test in nX/nY coordinates using unscaled frame sizes, with left and top edges shifted by
 * nRectangleOff; edges that only touch do not count.
 */
public boolean  CheckRectangleCollision( Sprite2D s_tmp )
{
	if( 	(nX + nRectangleOff < s_tmp.Get_X() + s_tmp.Get_Width()  )
		&&  ( s_tmp.Get_X() + nRectangleOff < nX + nWidth) 
		&&  (nY + nRectangleOff < s_tmp.Get_Y() + s_tmp.Get_Height()  )
		&&  ( s_tmp.Get_Y() + nRectangleOff < nY + nHeight) 
		)
		return true;
	else
		return false;
};

public boolean  CheckCircleCollision( Sprite2D s_tmp )
{
	  float x = Get_Centrum_X() - s_tmp.Get_Centrum_X();
	  float y = Get_Centrum_Y() - s_tmp.Get_Centrum_Y();
	  float length = (Get_Radius() + s_tmp.Get_Radius());
	  
	  if(x*x + y*y <= length*length)
		  return true;
	  else
	  	return false;
};

int Get_Width()
{
	return nWidth;
};

int Get_Height()
{
	return nHeight;
};

int Get_RealWidth()
{
	return (int) ((double)nWidth/ fdensity);
	
};

int Get_RealHeight()
{
	return (int) ((double)nHeight/fdensity);
};

int Get_X()
{
	return nX;
};

int Get_Y()
{
	return nY;
};

int Get_Centrum_X()
{
	return nX + nCentrumX;
};

int Get_Centrum_Y()
{
	return nY + nCentrumY;
};

int Get_Radius()
{
	return nRadius;
}
int GetAnzFrames()
{
	return nAnzFrame;
};

/**
 * Advances at most one frame per call, and only after more than nAnimationTimeproFrame
 * milliseconds (25 by default). Without looping, passing the end frame wraps to the start frame.
 * With looping the direction flips, so frames 0..3 play as 0,1,2,3,3,2,1,0,0,1, each turn
 * repeating an end frame once.
 */
public void drawAnimation(Canvas canvas)
{
	if( bAnimation == true ){
		long nAnimationTimeNow = System.currentTimeMillis();
		if( nAnimationTimeNow  - nAnimationTime > nAnimationTimeproFrame)
		{
			nAnimationTime = nAnimationTimeNow;
			if( bAnimationLoopUpOrDown == NUP)
			{
				ncurrentFrame++;
				if( ncurrentFrame > nAnimationEndframe )
				{
					if( bAnimationLoop )
					{
						bAnimationLoopUpOrDown = NDOWN;
						--ncurrentFrame;
					}
					else
						ncurrentFrame = nAnimationStartframe;
				}		
			}
			else
			{
				--ncurrentFrame;
				if( ncurrentFrame < nAnimationStartframe )
				{
					bAnimationLoopUpOrDown = NUP;
					++ncurrentFrame;
				}	
			}
		}
	
	}
}

/**
 * Copies the array's current position each call and turns movement off once the array stops
 * running, after that last position is applied.
 */
public void AnimationMove(Canvas canvas) 
{
	if( bAnimationMove == true ){
		
		Point tmp = PointArray.GetPos();
		SetXY(tmp.x,tmp.y);
		
		if(! PointArray.isRunnig() )
		{
			bAnimationMove = false;
		}
	
	}
	
}

/**
 * Inclusive bounds check against the frame area divided by fdensity, ignoring fScalefaktor.
 */
public boolean TouchEventTest(Point ptmp)
{
	int nWidthtmp = (int) (nWidth/ (double)fdensity);
	int nHeighttmp = (int)(nHeight/ (double)fdensity);
	
	if ((ptmp.x >= nX) && (ptmp.x <= nX + nWidthtmp))
	{    
		if ((ptmp.y >= nY) && (ptmp.y <= nY + nHeighttmp))
	        return true;
	}
	
	return false;
};

public boolean TouchEventTestSkaliert(Point ptmp, double dSkalierung)
{
	int nWidthtmp = (int) ((nWidth/ (double)fdensity)*dSkalierung);
	int nHeighttmp = (int)((nHeight/ (double)fdensity)*dSkalierung);
	
	if ((ptmp.x >= nX) && (ptmp.x <= nX + nWidthtmp))
	{    
		if ((ptmp.y >= nY) && (ptmp.y <= nY + nHeighttmp))
	        return true;
	}
	
	return false;
};

/**
 * Animation and movement are stepped first, so the frame and position drawn are current; an nAnzX
 * of zero becomes 1 to keep the modulo and division valid.
 */
public void draw(Canvas canvas)
{
	drawAnimation(canvas);
	AnimationMove(canvas);
	
	if( nAnzX == 0 )
		nAnzX = 1;

	// Maps the frame index row by row to a grid cell; frame 5 with 4 columns of 32 pixels gives
	// sourceX 32 and sourceY one frame height.
	int sourceX = (ncurrentFrame % nAnzX) * nWidth;
	int sourceY = (ncurrentFrame / nAnzX) * nHeight;
	
	source.left = sourceX;
	source.right = nWidth + sourceX;
	source.top = sourceY;
	source.bottom = nHeight + sourceY;
	
	
	// The destination size is the frame size divided by fdensity, then multiplied by fScalefaktor,
	// anchored at nX, nY.
	int nWidthtmp = (int)((double)nWidth/fdensity);
	int nHeighttmp = (int)((double)nHeight/fdensity);
	
	if( fScalefaktor != 1.0f )
	{
		nWidthtmp = (int)((nWidthtmp*fScalefaktor));
		nHeighttmp = (int)((nHeighttmp*fScalefaktor));
	}
	
	destin.left =   nX;
	destin.right = nX + nWidthtmp;
	destin.top = nY;
	destin.bottom = nY + nHeighttmp;
	canvas.drawBitmap(bmp, source, destin, drawPaint);
	
	if( bDebug )
	{
		Rect destinedebug = new Rect(nX - nRectangleOff, nY - nRectangleOff, (nX + nWidthtmp) , (nY + nHeighttmp) );
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(destinedebug, paint);
	}

	
}

/**
 * Draws only the left fraction anteil_x of the current frame, so 0.5 of a 100-pixel frame copies
 * 50 pixels; it neither steps the animation nor applies fScalefaktor.
 */
public void drawProzent(Canvas canvas, float 	anteil_x)
{
	
	int sourceX = (ncurrentFrame % nAnzX) * nWidth;
	int sourceY = (ncurrentFrame / nAnzX) * nHeight;
	float fWidth = nWidth * anteil_x;

	source.left = sourceX;
	source.right = (int)fWidth + sourceX;
	source.top = sourceY;
	source.bottom = nHeight + sourceY;
	
	int nWidthtmp = (int)((double)nWidth/fdensity);
	int nHeighttmp = (int)((double)nHeight/fdensity);
	
	nWidthtmp = (int) ((nWidthtmp * anteil_x));
	
	destin.left =   nX;
	destin.right = nX + nWidthtmp;
	destin.top = nY;
	destin.bottom = nY + nHeighttmp;
	canvas.drawBitmap(bmp, source, destin, drawPaint);
}




}
