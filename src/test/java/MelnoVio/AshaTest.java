/*
 * Runs the menu and the game on the asha.xml device profile, where the menu has four items. On
 * this profile a touch on the back-image corner does not leave Help. A BACK command leaves Help
 * for the menu list, and leaves the game for the menu.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import game.MainSkyCanvas;

import org.junit.Test;

// On a Nokia Asha 50x a BACK command stands for the back image
public class AshaTest {

	@Test
	public void backCommandLeavesHelpAndTheGame() throws Exception {
		MainCanvas menu = toMenu("--device", "org/microemu/device/default/asha.xml");
		assertEquals(4, getInt(menu, "menuCount"));
		menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("Help", () -> getInt(menu, "screen") == 2);
		// The bottom-right corner is where the back image is touched on other devices; here the
		// screen must stay 2.
		touch(menu.getWidth() - 1, menu.getHeight() - 1);
		assertEquals(2, getInt(menu, "screen"));
		press(menu, "BACK");
		assertEquals(0, getInt(menu, "screen"));
		set(menu, "selectedIndex", 0);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("the game", () -> current() instanceof MainSkyCanvas);
		press(current(), "BACK");
		waitFor("the menu", () -> current() == menu);
	}
}
