/*
 * Exercises GetFullScreenAdd at start and at exit, with the MIDlet started once with ads on. The
 * start ad's Click opens its link and Skip goes on to the menu. Ads built here report to a
 * recording observer whose told string lists its calls in order.
 */
package obsatra;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.ApplicationMidlet;
import MelnoVio.MainCanvas;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

// The full-screen ad at start and at exit
public class GetFullScreenAddTest {

	private static String stats;
	/**
	 * JUnit makes a new instance for each test, so told starts empty every time.
	 */
	private String told = "";

	private FullScreenAdsObserver observer = new FullScreenAdsObserver() {
		public void startMainApp() {
			told += "start ";
		}

		public void ExisMainApp() {
			told += "exit ";
		}
	};

	@BeforeClass
	public static void startWithAdsOn() throws Exception {
		stats = serve("Yes");
		start("Yes", stats);
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
	}

	@Test
	public void startAdClickOpensItsLinkAndSkipGoesOnToTheMenu() throws Exception {
		GetFullScreenAdd ad = (GetFullScreenAdd) get(ApplicationMidlet.midlet, "fullScreenAd");
		press(ad, "Click");
		waitFor("the ad's link to open", () -> !opened.isEmpty());
		assertTrue(opened.get(0).startsWith(stats));
		press(ad, "Skip");
		waitFor("the menu", () -> current() instanceof MainCanvas);
	}

	@Test
	public void exitAdOffersClickAndExit() throws Exception {
		// 7 is the app id from the descriptor's SMID, and stats is the test server's address.
		GetFullScreenAdd ad = new GetFullScreenAdd(ApplicationMidlet.midlet, 7, stats, observer);
		ad.showAtEnd();
		press(ad, "Click");
		press(ad, "Exit");
		// Click does not end the app, so only Exit reaches the observer.
		assertEquals("exit ", told);
	}

	@Test
	public void errorOrShortAnswerGoesOnAtStartAndLeavesAtExit() throws Exception {
		GetFullScreenAdd ad = new GetFullScreenAdd(ApplicationMidlet.midlet, 7, stats, observer);
		ad.showAtStart();
		// At start, an error and an empty Vector each call startMainApp. At exit, an error and a
		// null list each call ExisMainApp. That gives two calls of each.
		ad.adsReceivedError(0);
		ad.adsReceived(new Vector(), null);
		ad.showAtEnd();
		ad.adsReceivedError(0);
		ad.adsReceived(null, null);
		assertEquals("start start exit exit ", told);
	}
}
