package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

// Job 1: the start reads the descriptor and asks the ads on/off server
public class StartTest {

	@Test
	public void serverSwitchingAdsOnIsStoredAndLeadsToTheStartAd() throws Exception {
		String stats = serve("Yes");
		start("Yes", stats);
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		assertEquals("smid=7", posts.get(0));
		assertEquals("Eagle Shooter", ConfigValue.b);
		assertEquals("Version 1.0.0", ConfigValue.c);
		assertEquals("MelnoVio", ConfigValue.d);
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
		assertEquals("", ApplicationMidlet.isRFWP);
	}

	@Test
	public void splashHoldsUntilItHasBeenShownAWhile() throws Exception {
		start("Yes", nobody());
		LoadingCanvas splash = (LoadingCanvas) current();
		assertTrue(splash.flag);
		splash.keyPressed(Constants.OK_KEY);
		assertSame(splash, current());
	}
}
