/*
 * Holds a 3D line segment as a start point plus a direction, the end minus the start, and keeps
 * that direction's length and its angle to the x axis up to date whenever the points change. Both
 * constructors copy their inputs and then call Set, which recomputes the direction, the length and
 * the angle. The one-argument Set measures from the origin. The float getters treat the segment as
 * the line start + t·direction, and the ByX and ByY methods solve that line for t from a given
 * coordinate.
 */
package qualedor.SachsenQuartett;

public class Vector {

	  Point P_Start;
	  Point P_End;
      Point P_Vector;
      /**
       * VectorProdukt holds the length and SkalarProduktes the cosine to the x axis; VectorWinkel
       * holds that angle in radians. dWinkel is not written here.
       */
      double VectorProdukt,SkalarProduktes,VectorWinkel,dWinkel;
    
       public Vector(Point Starttmp,Point Endtmp)
       {
    	  P_Start =new Point(Starttmp.x,Starttmp.y,Starttmp.z);
    	  P_End =new Point(Endtmp.x,Endtmp.y,Endtmp.z);
          P_Vector =new Point(P_End.x-P_Start.x,P_End.y-P_Start.y,P_End.z-P_Start.z);
          Set(P_Start, P_End);
       }
       
       public  Vector(int x1,int y1, int z1,int x2,int y2, int z2)
       {
    	  P_Start =new Point(x1,y1,z1);
    	  P_End =new Point(x2,y2,z2);
          P_Vector =new Point(P_End.x-P_Start.x,P_End.y-P_Start.y,P_End.z-P_Start.z); 
          Set(P_Start,P_End);
       }
       
       /**
        * Unlike the constructors, Set keeps the given Point objects themselves and does not copy
        * them.
        */
       public  void Set(Point Starttmp,Point Endtmp)
       {
    	  P_Start=Starttmp; 
          P_End=Endtmp;
          P_Vector.Set_X(P_End.x-P_Start.x);
    	  P_Vector.Set_Y(P_End.y-P_Start.y);
    	  P_Vector.Set_Z(P_End.z-P_Start.z);
          CallVectorProdukt();
          CallSkalarProduktes();
       }
       public  void Set(Point Endtmp)
       {
          P_Start=new Point(0,0,0);
          P_End=Endtmp;
          P_Vector.Set_X(P_End.x-P_Start.x);
    	  P_Vector.Set_Y(P_End.y-P_Start.y);
    	  P_Vector.Set_Z(P_End.z-P_Start.z);
          CallVectorProdukt();
          CallSkalarProduktes();
       }
       /**
        * Despite its name, this computes the Euclidean length: for a direction of (3,4,0) it gives
        * 5.
        */
       public double CallVectorProdukt()
       {
              VectorProdukt=Math.sqrt((P_Vector.x * P_Vector.x) 
            		        +(P_Vector.y * P_Vector.y) 
            		        +(P_Vector.z * P_Vector.z));
              return VectorProdukt;
       }
       // Angle between this vector and the x axis
       public double CallSkalarProduktes()
       {
              // The unit x axis has length 1, so the cosine reduces to the x component divided by
              // the length: (3,4,0) gives 3/5 = 0.6, and the angle is acos(0.6), about 0.927 rad.
              Point P_Null=new Point(1,0,0); 
              double xtmp,ytmp, ztmp,VectorProdukttmp,PunktProdukt;
              CallVectorProdukt();
              xtmp=P_Null.x * P_Null.x;
              ytmp=P_Null.y * P_Null.y;
              ztmp=P_Null.z * P_Null.z;
              VectorProdukttmp=Math.sqrt(xtmp +ytmp+ztmp); 
              PunktProdukt=(P_Vector.x * P_Null.x) +(P_Vector.y * P_Null.y) +(P_Vector.z * P_Null.z);
              // A zero-length direction makes this 0/0, so both the cosine and the angle become
              // NaN.
              SkalarProduktes=PunktProdukt /(VectorProdukt * VectorProdukttmp);
              VectorWinkel= Math.acos(SkalarProduktes);
              return SkalarProduktes;
       }
       /**
        * With t = 0 this returns the start point and with t = 1 the end point.
        */
       public float GetX(float tmp)
       {
              return P_Start.x+P_Vector.x*tmp;
       }
       public float GetY(float tmp)
       {
              return P_Start.y+P_Vector.y*tmp;
       }
       public float GetZ(float tmp)
       {
              return P_Start.z+P_Vector.z*tmp;
       }
       public float GetX()
       {
              return P_Vector.x;
       }
       public float GetY()
       {
              return P_Vector.y;
       }
       public float GetZ()
       {
              return P_Vector.z;
       }
       public double GetWinkel()
       {
              return VectorWinkel;
       }
       public double GetVectorProdukt()
       {
              return VectorProdukt;
       }
       /**
        * The angle set here stays in place only until the next Set call recomputes it.
        */
       public double SetWinkel(double tmp)
       {
              return VectorWinkel=tmp;
       }
       public int Abs_X()
       {
              int tmp=P_Vector.x; 
              tmp=(tmp<0)? tmp * -1:tmp;
              return tmp;
       }
       public int Abs_Y()
       {
              int tmp;
              tmp=P_Vector.y;
              tmp=(tmp<0)? tmp * -1:tmp;
              return tmp;
       }
       public int Abs_Z()
       {
              int tmp;
              tmp=P_Vector.z; 
              tmp=(tmp<0)? tmp * -1:tmp;
              return tmp;
       }
       /**
        * Solves for t given a y value; a direction with y = 0 makes the float division give an
        * infinite or NaN result.
        */
       public float GetBetragByY(float tmp)
       {
              
              float fBetrag;
              fBetrag=(tmp-P_Start.y)/P_Vector.y;
              return fBetrag;
       }
       
       public float GetBetragByX(float tmp)
       {
              float fBetrag;
              fBetrag=(tmp-P_Start.x)/P_Vector.x;
              return fBetrag;
       }
       /**
        * For start (0,0,0) and end (3,4,0), x = 1.5 gives t = 0.5 and so y = 2.
        */
       public float GetYByX(float tmp)
       {
              float fFaktor;
              fFaktor=(tmp-P_Start.x)/P_Vector.x;
              return GetY(fFaktor);
       }
       public float GetXByY(float tmp)
       {
              float fFaktor;
              fFaktor=(tmp-P_Start.y)/P_Vector.y;
              return GetX(fFaktor);
       }
      
}
