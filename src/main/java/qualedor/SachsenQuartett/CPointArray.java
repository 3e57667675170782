/*
 * Declares a start/end lifecycle, a running check and a current Point.
 */
package qualedor.SachsenQuartett;

public interface CPointArray {
	public void Start();
	public void End();
	public boolean isRunnig();
	public Point GetPos();
}
