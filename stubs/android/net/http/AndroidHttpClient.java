/*
 * Stand-in for android.net.http.AndroidHttpClient, Android's legacy Apache HTTP client,
 * which SDK 35 no longer has. Only the members HTMLClient calls; the work is handed to
 * org.apache.httpcomponents:httpclient 4.5.14 over a plain http-only connection manager
 * (android-all 15 carries old org.apache.http.conn classes that break its SSL setup).
 */
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

public final class AndroidHttpClient {
	private final CloseableHttpClient client;

	private AndroidHttpClient(String userAgent)
	{
		// Only http is registered, so https requests fail here, unlike Android's client, which
		// handles both.
		client=HttpClients.custom()
				.setUserAgent(userAgent)
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build();
	}

	public static AndroidHttpClient newInstance(String userAgent)
	{
		return new AndroidHttpClient(userAgent);
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException
	{
		return client.execute(request);
	}

	public void close()
	{
		try
		{
			client.close();
		}
		catch(IOException e)
		{
		}
	}
}
