/*
 * A Thread subclass that declares no members, so it behaves exactly like Thread.
 */
package qualedor.SachsenQuartett;

public class SocketServerThread extends Thread {
}
