/*
 * Stand-in for the card-game server (http://cardgame-backend.example/cardgame), which is not
 * rebuilt here: a plain loopback server that lets the game's own HTMLClient log in, find a
 * player, be matched and relay the game's messages (BEFEHL 2..26, fetched with BEFEHL 110).
 * Start: java -cp target/classes spielserver.Spielserver [PORT]   (default 8090)
 */
package spielserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Spielserver {
	private final HttpServer server;
	private final Map<String, String> Spieler=new LinkedHashMap<String, String>();	// ID -> Name
	private final Map<String, String> Einladungen=new HashMap<String, String>();		// Einladender -> Eingeladener
	private final Set<String> Angenommen=new HashSet<String>();						// Einladende, deren Einladung angenommen ist
	private final Map<String, Deque<String>> Nachrichten=new HashMap<String, Deque<String>>();

	public Spielserver(int nPort) throws IOException
	{
		server=HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 0);
		server.createContext("/cardgame", this::Anfrage);
		server.start();
	}

	public int GetPort()
	{
		return server.getAddress().getPort();
	}

	public void Stop()
	{
		server.stop(0);
	}

	private void Anfrage(HttpExchange anfrage) throws IOException
	{
		Map<String, String> p=new HashMap<String, String>();
		String query=anfrage.getRequestURI().getRawQuery();
		for(String teil : query==null ? new String[0] : query.split("&"))
		{
			String[] kv=teil.split("=", 2);
			p.put(kv[0].toUpperCase(), kv.length>1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] antwort=Antwort(p).getBytes(StandardCharsets.UTF_8);
		anfrage.sendResponseHeaders(200, antwort.length);
		OutputStream out=anfrage.getResponseBody();
		out.write(antwort);
		out.close();
	}

	synchronized String Antwort(Map<String, String> p)
	{
		String ich=p.getOrDefault("PLID1", "0");
		String Parameter1=p.getOrDefault("PARAMETER1", "0");
		switch(p.getOrDefault("BEFEHL", ""))
		{
		case "112":
			Spieler.put(ich, Parameter1);
			Einladungen.remove(ich);
			Angenommen.remove(ich);
			Nachrichten.remove(ich);
			return "add Player";
		case "113":
		{
			StringBuilder liste=new StringBuilder();
			int nAnzahl=0;
			for(Map.Entry<String, String> s : Spieler.entrySet())
			{
				if(s.getKey().equals(ich) || nAnzahl==5)
					continue;
				liste.append(nAnzahl++>0 ? "&" : "").append(s.getValue()).append('/').append(s.getKey());
			}
			return nAnzahl==0 ? "Kein Spieler" : liste.toString();
		}
		case "114":
			Einladungen.put(ich, Parameter1);
			if(Angenommen.remove(ich))
			{
				Einladungen.remove(ich);
				return "playokUServer&"+Parameter1+"&"+Spieler.getOrDefault(Parameter1, "");
			}
			return "warten";
		case "115":
			for(Map.Entry<String, String> e : Einladungen.entrySet())
			{
				if(e.getValue().equals(ich) && !Angenommen.contains(e.getKey()))
				{
					Angenommen.add(e.getKey());
					return "playokUClient&"+e.getKey()+"&"+Spieler.getOrDefault(e.getKey(), "");
				}
			}
			return "warten";
		case "110":
		{
			Deque<String> liste=Nachrichten.get(ich);
			return liste==null || liste.isEmpty() ? "keine Nachricht" : liste.poll();
		}
		default:
			Nachrichten.computeIfAbsent(p.getOrDefault("PLID2", "0"), k -> new ArrayDeque<String>())
					.add("BEFEHL="+p.get("BEFEHL")+"&PARAMETER1="+Parameter1+"&PARAMETER2="+p.getOrDefault("PARAMETER2", "0"));
			return "ok";
		}
	}

	public static void main(String[] args) throws IOException
	{
		Spielserver s=new Spielserver(args.length>0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("Spielserver: http://127.0.0.1:"+s.GetPort()+"/cardgame");
	}
}
