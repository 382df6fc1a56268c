/*
 * Asks the ads on/off server for its answer with one HTTP POST. A shared instance, made on first
 * use, sends the form body smid=<SmId> to the URL in ConfigValue.OnOffPath and returns the whole
 * reply. ConfigValue must be filled before the call, and connection or I/O errors reach the caller
 * as exceptions.
 */
package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// Asks the ads on/off server whether the ads are switched on
public class HTTPPost {

	private static HTTPPost instance;

	public static HTTPPost instanse() {
		if (instance == null)
			instance = new HTTPPost();
		return instance;
	}

	// Posts the app id to ConfigValue.OnOffPath and returns the answer, trimmed
	public String HttpByPost() throws Exception {
		HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
		try {
			byte[] body = ("smid=" + ConfigValue.SmId).getBytes();
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = connection.openOutputStream();
			os.write(body);
			os.close();
			InputStream is = connection.openInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			int b;
			// Reads byte by byte to end of stream, so the reply's length need not be known
			// beforehand; trim then drops surrounding whitespace such as a trailing newline.
			while ((b = is.read()) != -1)
				answer.write(b);
			is.close();
			return new String(answer.toByteArray()).trim();
		} finally {
			// Runs on success and on every exception, so the connection is released either way.
			connection.close();
		}
	}
}
