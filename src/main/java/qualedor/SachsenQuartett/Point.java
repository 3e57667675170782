/*
 * Integer 3-D point with optional per-axis clamping. SetDimension_X/Y/Z stores a range and enables
 * clamping for that axis. Each Add, Sub and Set call then clamps only its own axis and returns the
 * result as a float. Example: with SetDimension_X(0,100) and x=90, Add_X(20) gives 110, which is
 * clamped to 100.0. Writes to the public fields bypass clamping until CheckDim is called, and the
 * constructors never enable it. GetPoint returns a new Point with the same coordinates and enabled
 * ranges.
 */
package qualedor.SachsenQuartett;

public class Point {
	private boolean bUsetDimension_x = false;
	private boolean bUsetDimension_y = false;
	private boolean bUsetDimension_z = false;

	public int x = 0;
	public int y = 0;
	public int z = 0;
	
	public int dimx_max;
	public int dimx_min;
	public int dimy_max;
	public int dimy_min;
	public int dimz_max;
	public int dimz_min;
	public Point ()
	{
		x = 0;
		y = 0;
		z = 0;
	}
	public Point (int xtmp,int ytmp)
	{
		x = xtmp;
		y = ytmp;
		z = 0;
	}
	
	public Point (int xtmp,int ytmp,int ztmp)
	{
		x = xtmp;
		y = ytmp;
		z = ztmp;
	}
	public void SetPoint(int xtmp,int ytmp,int ztmp)
	{
		x = xtmp;
		y = ytmp;
		z = ztmp;
	}
	
	public void SetDimension_X(int mintmp,int maxtmp)
	{
		dimx_min = mintmp;
		dimx_max = maxtmp;
		bUsetDimension_x = true;
	}
	public void SetDimension_Y(int mintmp,int maxtmp)
	{
		dimy_min = mintmp;
		dimy_max = maxtmp;
		bUsetDimension_y = true;
	}
	public void SetDimension_Z(int mintmp,int maxtmp)
	{
		dimz_min = mintmp;
		dimz_max = maxtmp;
		bUsetDimension_z = true;
	}
	
	public float Add_X(int ftmp)
	{
		x = x + ftmp;
		CheckDim_X();
		return x;
	}
	
	public float Add_Y(int ftmp)
	{
		y = y + ftmp;
		CheckDim_Y();
		return y;
	}
	
	public float Add_Z(int ftmp)
	{
		z = z + ftmp;
		CheckDim_Z();
		return z;
	}
	
	public float Set_X(int ftmp)
	{
		x = ftmp;
		CheckDim_X();
		return x;
	}
	
	public float Set_Y(int ftmp)
	{
		y = ftmp;
		CheckDim_Y();
		return y;
	}
	
	public float Set_Z(int ftmp)
	{
		z = ftmp;
		CheckDim_Z();
		return z;
	}
	
	public float Sub_X(int ftmp)
	{
		x = x - ftmp;
		CheckDim_X();
		return x;
	}
	
	public float Sub_Y(int ftmp)
	{
		y = y - ftmp;
		CheckDim_Y();
		return y;
	}
	
	public float Sub_Z(int ftmp)
	{
		z = z - ftmp;
		CheckDim_Z();
		return z;
	}
	
	public int n_Get_X()
	{
		return x;
	}
	public int n_Get_Y()
	{
		return y;
	}
	public int n_Get_Z()
	{
		return z;
	}
	public float f_Get_X()
	{
		return x;
	}
	public float f_Get_Y()
	{
		return y;
	}
	public float f_Get_Z()
	{
		return z;
	}
	 public Point GetPoint()
	 {
		 Point tmp = new Point(x,y,z);
		 
		 if (bUsetDimension_x == true)
		 {
			 tmp.SetDimension_X(dimx_min, dimx_max) ; 
		 }
		 if (bUsetDimension_y == true)
		 {
			 tmp.SetDimension_Y(dimy_min, dimy_max) ; 
		 }
		 if (bUsetDimension_z == true)
		 {
			 tmp.SetDimension_Z(dimz_min, dimz_max) ; 
		 }
		 return tmp;
	 }
	 
	 public void CheckDim()
	 {
		 CheckDim_X();
		 CheckDim_Y();
		 CheckDim_Z();
	 }
	 /**
	  * The minimum is tested before the maximum, so with min above max the value ends at max; for
	  * example min 10, max 5 and x 0 gives 10, then 5.
	  */
	 public void CheckDim_X()
	 {
		 if (bUsetDimension_x == true)
		 {
			 if (x < dimx_min)
			 {
				 x  = dimx_min;  
			 }
			  if (x > dimx_max)
			  {
				  x  = dimx_max;  
			  }
		 }
	 }
	 public void CheckDim_Y()
	 {
		 if (bUsetDimension_y == true)
		 {
			 if (y < dimy_min)
			 {
				 y  = dimy_min;  
			 }
			  if (y > dimy_max)
			  {
				  y  = dimy_max;  
			  }
		 }
	 }
	 public void CheckDim_Z()
	 {
		 if (bUsetDimension_z == true)
		 {
			 if (z < dimz_min)
			 {
				 z  = dimz_min;  
			 }
			  if (z > dimz_max)
			  {
				  z  = dimz_max;  
			  }
		 }
	 }
	
}
