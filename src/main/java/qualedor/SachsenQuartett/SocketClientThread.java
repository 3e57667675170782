/*
 * Sends one message over TCP: run opens a socket to the stored address and port, writes the
 * message if one is set, flushes, closes the writer and the socket, and finishes. Unknown-host and
 * I/O failures are printed and leave response as "Error".
 */
package qualedor.SachsenQuartett;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketClientThread extends Thread {
	private PrintWriter printwriter;
	private String messsage;
	String response = "";
	private Socket Clientsocket = null;
	String dstAddress;
	int dstPort;

	public SocketClientThread(String addr, int port) {
		dstAddress = addr;
		dstPort = port;
	}

	@Override
	public void run() {
		try {
			Clientsocket = new Socket(dstAddress, dstPort);

			
			// The body always ends in break, so it runs exactly once per thread start.
			while (true) {
				
				printwriter = new PrintWriter(Clientsocket.getOutputStream(),
						true);
				if (messsage != null)
					printwriter.write(messsage);
				printwriter.flush();
				printwriter.close();

				Clientsocket.close();
				break;	// der Socket ist zu: die Nachricht ist gesendet
			}

		} catch (UnknownHostException e) {
			e.printStackTrace();
			response = "Error";
		} catch (IOException e) {
			e.printStackTrace();
			response = "Error";
		}
	}

	
    /**
     * Closes the socket only if run created one; closing an already closed Socket has no effect.
     */
    protected void onDestroy() {

		if (Clientsocket != null) {
			try {
				Clientsocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
		
}
