/*
 * Starts with ads on and skips the start ad, then works the banners and the full-screen ad that
 * comes between the menu and a screen. touchFullScreenAd hands the ads object a full-screen ad,
 * opens a menu item and touches the ad. A touch near its top-right corner skips it, while a touch
 * in its middle opens the ad's link. Either way the chosen screen then opens. All tests share one
 * MIDlet and one menu set up for the class.
 */
package obsatra;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

// Banners and the full-screen ad between screens
public class AdvertisementsTest {

	private static String stats;
	private static MainCanvas menu;
	private static Advertisements ads;

	@BeforeClass
	public static void startWithAdsOn() throws Exception {
		stats = serve("Yes");
		start("Yes", stats);
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		menu = ApplicationMidlet.midlet.mainCanvas;
		ads = (Advertisements) get(menu, "ads");
		press((GetFullScreenAdd) get(ApplicationMidlet.midlet, "fullScreenAd"), "Skip");
		waitFor("the menu", () -> current() == menu);
	}

	// Opens Disclaimer (1) or Help (2) behind a full-screen ad and touches the ad at x, y
	private static void touchFullScreenAd(int item, int x, int y) throws Exception {
		// The ad's link is built on the test server's address, so a match in opened can only come
		// from this ad.
		ads.adsReceived(ad("FullScreenAdd", stats + "/full"), null);
		set(menu, "screen", 0);
		set(menu, "selectedIndex", 0);
		for (int i = 0; i < item; i++)
			menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.OK_KEY);
		// OK does not open the screen at once while a full-screen ad is waiting; the ad is shown
		// first.
		waitFor("the full-screen ad", () -> ads.getShowFullScreenAdd());
		opened.clear();
		touch(x, y);
		waitFor("screen " + item, () -> getInt(menu, "screen") == item);
	}

	@Test
	public void upSelectsTheTopBannerWhoseLinkOkOpens() throws Exception {
		// Banners arrive from the ad library on their own thread, so the test waits until the top
		// banner's link is on the server's address.
		waitFor("a banner", () -> ((String) get(ads, "topAddUrl")).startsWith(stats));
		set(menu, "screen", 0);
		set(menu, "selectedIndex", 0);
		menu.keyPressed(Constants.UP_KEY);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("the banner's link", () -> opened.contains(get(ads, "topAddUrl")));
	}

	@Test
	public void skipOnTheFullScreenAdGoesOnToTheScreen() throws Exception {
		// A touch 12 pixels in from the top-right corner counts as Skip.
		touchFullScreenAd(2, menu.getWidth() - 12, 12);
		// Leaves time for a wrongly opened link to show before checking that none was opened.
		Thread.sleep(200);
		assertEquals("[]", opened.toString());
	}

	@Test
	public void viewOnTheFullScreenAdOpensItsLinkAndGoesOn() throws Exception {
		touchFullScreenAd(1, menu.getWidth() / 2, menu.getHeight() / 2);
		waitFor("the ad's link", () -> opened.contains(stats + "/full"));
	}

	@Test
	public void aNullAdListFromTheLibraryIsPassedOver() {
		// Passes as long as no exception is thrown.
		ads.adsReceived(null, null);
	}
}
