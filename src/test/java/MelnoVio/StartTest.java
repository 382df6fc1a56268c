/*
 * Covers the start of the MIDlet. The descriptor's fields land in ConfigValue, and IOF and the
 * on/off server together decide whether ads are on. A Yes answer is stored as CheckADD and leads
 * to the start ad; IOF No skips the request; no server leaves CheckADD empty. Further tests check
 * that the splash stays up while the server is asked and until it has painted enough. A last test
 * checks that a pause and resume keep the current screen.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import obsatra.GetFullScreenAdd;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

// The start reads the descriptor and asks the ads on/off server
public class StartTest {

	@Test
	public void serverSwitchingAdsOnIsStoredAndLeadsToTheStartAd() throws Exception {
		String stats = serve("Yes");
		start("Yes", stats);
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		// The descriptor's SMID is 7, so the one post body reads smid=7.
		assertEquals("smid=7", posts.get(0));
		assertEquals("Eagle Shooter", ConfigValue.AppName);
		assertEquals("Version 1.0.0", ConfigValue.AppVersion);
		assertEquals("MelnoVio", ConfigValue.Vendor);
		assertEquals(7, ConfigValue.SmIdint);
		assertEquals(stats, ConfigValue.OnOffPath);
	}

	@Test
	public void iofNoTurnsAdsOnWithoutAsking() throws Exception {
		start("No", serve("No"));
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		assertTrue(posts.isEmpty());
	}

	@Test
	public void noServerGoesOnAsNotApproved() throws Exception {
		toMenu();
		assertEquals("", Configuration.Get("CheckADD"));
		assertEquals("", ApplicationMidlet.adCheckValue);
	}

	@Test
	public void splashHoldsUntilItHasBeenShownAWhile() throws Exception {
		start("Yes", nobody());
		LoadingCanvas splash = (LoadingCanvas) current();
		waitFor("the server's answer", () -> splash.menuReady);
		splash.keyPressed(Constants.OK_KEY);
		// Without the six paints that toMenu runs, OK on the splash does nothing, even once the
		// server has answered.
		assertSame(splash, current());
	}

	@Test
	public void theSplashShowsWhileTheServerIsAsked() throws Exception {
		CountDownLatch answer = new CountDownLatch(1);
		start("Yes", serve("Yes", answer));
		assertTrue(current() instanceof LoadingCanvas);
		// While the latch holds back the answer, the splash is shown and nothing has been stored
		// yet.
		assertEquals("", Configuration.Get("CheckADD"));
		answer.countDown();
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
	}

	@Test
	public void resumingAfterAPauseKeepsTheScreen() throws Exception {
		MainCanvas menu = toMenu();
		MIDletAccess access = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet);
		access.pauseApp();
		access.startApp();
		assertSame(menu, current());
	}
}
