/*
 * Plain holder for seven values, nNumber, Name, nWert, WertText, EinheitText, nPleace and bWinup,
 * each with a setter and a getter. The full constructor and Set both route through the seven
 * setters.
 */
package qualedor.SachsenQuartett;

public class CSpielkarteneigenschaft {
	
	int nPleace;
	boolean bWinup;
	String Name;
	String WertText;
	String EinheitText;
	int nWert;
	int nNumber;
	/**
	 * Only clears the three String references when the collector finalizes the object; no other
	 * cleanup happens here.
	 */
	@Override
	protected void finalize() {
		Name=null;
		WertText=null;
		EinheitText=null;
		
	}
	CSpielkarteneigenschaft(int nNumber,String Nametmp,int nWerttmp,String WertTexttmp,String Einheittexttmp,int nPleacetmp,boolean bWinuptmp){
		SetNumber(nNumber);
		SetName(Nametmp);
		SetWertText(WertTexttmp);
		SetEinheitText(Einheittexttmp);
		SetWert(nWerttmp);
		SetPleace(nPleacetmp);
		SetWinup(bWinuptmp);
	}
	/**
	 * Leaves every field at its default (0, false or null) until Set is called.
	 */
	CSpielkarteneigenschaft(){
		
	}
	public void Set(int nNumber,String Nametmp,int nWerttmp,String WertTexttmp,String Einheittexttmp,int nPleacetmp,boolean bWinuptmp){
		SetNumber(nNumber);
		SetName(Nametmp);
		SetWertText(WertTexttmp);
		SetEinheitText(Einheittexttmp);
		SetWert(nWerttmp);
		SetPleace(nPleacetmp);
		SetWinup(bWinuptmp);

	}
	public void SetWinup(boolean tmp){
		bWinup=tmp;
	}
	public void SetPleace(int tmp){
		nPleace=tmp;
	}
	public void SetNumber(int tmp){
		nNumber=tmp;
	}
	public void SetName(String Nametmp){
		Name=Nametmp;
	}
	public void SetWertText(String Werttexttmp){
		WertText=Werttexttmp;
	}
	public void SetEinheitText(String texttmp){
		EinheitText=texttmp;
	}
	public void SetWert(int tmp){
		nWert=tmp;
	}

	public String Get_WertText(){
		return WertText;
	}
	public String Get_EinheitText(){
		return EinheitText;
	}
	public String Get_Name(){
		return Name;
	}
	public int Get_Wert() {
		return nWert;
	}
	public boolean Get_Winup(){
		return bWinup;
	}
	public int Get_Pleace(){
		return nPleace;
	}
	public int Get_Number(){
		return nNumber;
	}
}
