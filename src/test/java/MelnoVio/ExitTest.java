/*
 * Checks the menu's Exit item both ways. With ads on, leaving the menu first shows a new exit ad,
 * and the MIDlet ends only after that ad's Exit command. With ads off, the MIDlet ends at once.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

// Exit from the menu
public class ExitTest {

	/**
	 * From the first item, four DOWN presses select the fifth item, Exit, and OK chooses it.
	 */
	private static void exit(MainCanvas menu) {
		for (int i = 0; i < 4; i++)
			menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.OK_KEY);
	}

	@Test
	public void withAdsOnTheExitAdComesFirst() throws Exception {
		start("Yes", serve("Yes"));
		waitFor("the start ad", () -> current() instanceof GetFullScreenAdd);
		ApplicationMidlet midlet = ApplicationMidlet.midlet;
		GetFullScreenAdd startAd = (GetFullScreenAdd) get(midlet, "fullScreenAd");
		press(startAd, "Skip");
		waitFor("the menu", () -> current() == midlet.mainCanvas);
		exit(midlet.mainCanvas);
		GetFullScreenAdd exitAd = (GetFullScreenAdd) get(midlet, "fullScreenAd");
		// The exit ad replaces the start ad in the same field, so the two references must differ.
		assertNotSame(startAd, exitAd);
		assertFalse(ended(midlet));
		press(exitAd, "Exit");
		waitFor("the MIDlet to end", () -> ended(midlet));
	}

	@Test
	public void withAdsOffItEndsAtOnce() throws Exception {
		exit(toMenu());
		assertTrue(ended(ApplicationMidlet.midlet));
	}
}
