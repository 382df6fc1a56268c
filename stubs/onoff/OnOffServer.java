/*
 * Stand-in for the ads on/off server: answers every request on port 8642 of this machine
 * with the word it was started with, "Yes" (ads on) or "No".
 * Start it with: java stubs/onoff/OnOffServer.java Yes
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class OnOffServer {

	public static void main(String[] args) throws Exception {
		byte[] word = (args.length > 0 ? args[0] : "Yes").getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, word.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(word);
			}
		});
		server.start();
		System.out.println("ads on/off stand-in answers " + new String(word, "UTF-8") + " on http://localhost:8642/onoff");
	}
}
