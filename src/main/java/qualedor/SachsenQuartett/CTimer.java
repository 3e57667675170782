/*
 * Measures milliseconds from a start time, either counting down a set run time or, with run time
 * 0, counting up, and maps the elapsed share of the run time onto a value range.
 */
package qualedor.SachsenQuartett;

public class CTimer {
	long Lauftime;
	long Starttime;
	long nStartWert;
	long nEndWert;
	
	public CTimer (long Lauftimetmp){
		Starttimer(Lauftimetmp);
	}
	public CTimer (){
		Starttimer();
	}
	
	public void Starttimer(){
		Starttime=System.currentTimeMillis();
		Lauftime=0;
	}
	/**
	 * Starttimer() zeroes Lauftime, so the new run time must be set after it.
	 */
	public void Starttimer(long Lauftimetmp){
		Starttimer();
		SetLauftime(Lauftimetmp);
	}
	public void SetLauftime(long Lauftimetmp){
		Lauftime=Lauftimetmp;
	}
	/**
	 * With Lauftime 2000, this gives 1500 at 500 ms after the start; past the end it gives 0,
	 * unless Lauftime is 0, in which case it gives the milliseconds elapsed.
	 */
	public long Gettime(){
		long nReturnValue=0;
		if ((Starttime+Lauftime)>System.currentTimeMillis()){
			nReturnValue=(Starttime+Lauftime)-System.currentTimeMillis();
		}else{
			if (Lauftime==0){
				nReturnValue=System.currentTimeMillis()-Starttime;
			}
		}
		return nReturnValue;
	}
	/**
	 * With Lauftime 0 the count goes up, so this is true only within the start millisecond.
	 */
	public boolean bGettimerZero(){
		boolean bSend=false;
		if ((Gettime()==0)){
			bSend=true;
		}
		return bSend;
	}
	
	/**
	 * Linear and capped at the end: the range 0..100 over 1000 ms gives 25 after 250 ms and 100
	 * from 1000 ms on.
	 */
	public long GetTimerWert(){
		long Timetmp=System.currentTimeMillis()-Starttime;
		double fInProzent=(double)Timetmp/Lauftime;
		if (fInProzent>1)fInProzent=1;
		return (long) (((nEndWert-nStartWert)*fInProzent)+nStartWert);
	}
	public void SetWerteBereich(int tmp1,int tmp2){
		nStartWert=tmp1;
		nEndWert=tmp2;
	}
}
