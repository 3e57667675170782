/*
 * Plain holder that pairs a bitmap with its density, a count and an ID.
 */
package qualedor.SachsenQuartett;

import android.graphics.Bitmap;

class Bitmapdata {

	public Bitmap bmp;
	public	float fdensity;
	public int nCount;

	public int nID;
}
