/*
 * Declares one callback, HtmlListener, that hands the implementer a String.
 */
package qualedor.SachsenQuartett;

public interface CStateSuper {
	public void HtmlListener(String tmp);
}
