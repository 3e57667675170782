/*
 * Moves a point in a straight line from a start position to an end position over Playtime (default
 * 1000), driven by CTimer; set both ends and the time, call Start, then poll GetPos.
 */
package qualedor.SachsenQuartett;

public class CLinearVectorCPointArray implements CPointArray {

	CTimer Timer= new CTimer();
	boolean isRunnig=false;

	Point Position=new Point();
	Point PositionStart	=new Point();
	Point PositionEnd=new Point();

	long	Playtime=1000;

	public CLinearVectorCPointArray( )
	{

	}

	public void Start()
	{
		isRunnig=true; 
		Timer.Starttimer(Playtime);
	}

	public void End()
	{
		isRunnig=false;
	}

	public boolean isRunnig()
	{
		return isRunnig;
	}

	public Point GetPos()
	{
		long Timetmp=Timer.Gettime();

		if (Timetmp==0)
		{
			isRunnig=false;
		}

		// calculating new pos.
		double fInProzent    = (double) Timetmp/ Playtime ;
		if(fInProzent>1)fInProzent=1;

		Position.x=((int)((PositionEnd.x - PositionStart.x)* fInProzent  * (- 1))) + PositionEnd.x;
		Position.y=((int)((PositionEnd.y - PositionStart.y)* fInProzent  * (- 1))) + PositionEnd.y;

		return Position;
	}



	public void SetTime(long Timetmp)
	{
		Playtime=Timetmp;
	}

	public void SetStartbreich(int Xtmp,int Ytmp)
	{
		PositionStart.x=Xtmp;
		PositionStart.y=Ytmp;
	}

	public void SetEndbreich(int Xtmp,int Ytmp)
	{
		PositionEnd.x=Xtmp;
		PositionEnd.y=Ytmp;
	}





}
