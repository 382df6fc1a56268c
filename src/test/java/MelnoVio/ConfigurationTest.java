/*
 * Starts the MIDlet twice against a file-backed record store in a fresh temporary home directory.
 * The first start, with IOF No and an unreachable server, stores CheckADD Yes. The second start,
 * with IOF Yes and a server answering No, shows the start ad without posting anything.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import java.nio.file.Files;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

// "CheckADD" is kept in the record store across starts
public class ConfigurationTest {

	@Test
	public void adsSwitchedOnStayOnWhenTheMidletStartsAgain() throws Exception {
		// A new home directory per run keeps records from earlier runs out of the store.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		start("No", nobody(), "--rms", "file");
		assertEquals("", Configuration.Get("NeverSet"));
		assertEquals("Yes", Configuration.Get("CheckADD"));
		ApplicationMidlet first = ApplicationMidlet.midlet;
		first.ExisMainApp();
		waitFor("the MIDlet to end", () -> ended(first));
		start("Yes", serve("No"), "--rms", "file");
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		assertTrue(posts.isEmpty());
	}
}
