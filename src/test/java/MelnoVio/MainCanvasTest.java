/*
 * Drives the main menu, reached once for the class, by key and by touch. DOWN and OK open Help,
 * and RIGHT_SOFT_KEY returns to the list. A touch on the first item opens the game. UP or DOWN
 * past either end of the list moves the selection onto the top or bottom ad banner and back.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import game.MainSkyCanvas;
import obsatra.Advertisements;

import org.junit.BeforeClass;
import org.junit.Test;

// The main menu
public class MainCanvasTest {

	private static MainCanvas menu;

	@BeforeClass
	public static void toTheMenu() throws Exception {
		menu = toMenu();
	}

	@Test
	public void keysMoveThroughTheItemsAndOkOrATouchOpensOne() throws Exception {
		set(menu, "screen", 0);
		set(menu, "selectedIndex", 0);
		menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.DOWN_KEY);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("Help", () -> getInt(menu, "screen") == 2);
		menu.keyPressed(Constants.RIGHT_SOFT_KEY);
		assertEquals(0, getInt(menu, "screen"));
		// The touch 2 pixels below menuY plus 6 percent of the screen height opens the game, so it
		// falls on the first item.
		int menuY = getInt(menu, "menuY") + CommanFunctions.getPercentage(menu.getHeight(), 6);
		menu.pointerPressed(menu.getWidth() / 2, menuY + 2);
		waitFor("the game", () -> current() instanceof MainSkyCanvas);
		ApplicationMidlet.midlet.callMainCanvas();
	}

	@Test
	public void upFromStartSelectsTheTopBannerAndDownPastExitTheBottomOne() throws Exception {
		Advertisements ads = (Advertisements) get(menu, "ads");
		set(menu, "screen", 0);
		set(menu, "selectedIndex", 0);
		menu.keyPressed(Constants.UP_KEY);
		// UP from item 0 leaves selectedIndex alone and selects banner 1, the top one; -1 means no
		// banner is selected.
		assertEquals(1, ads.getSelectedAdd());
		menu.keyPressed(Constants.DOWN_KEY);
		assertEquals(0, getInt(menu, "selectedIndex"));
		assertEquals(-1, ads.getSelectedAdd());
		set(menu, "selectedIndex", 4);
		menu.keyPressed(Constants.DOWN_KEY);
		assertEquals(2, ads.getSelectedAdd());
		menu.keyPressed(Constants.UP_KEY);
		assertEquals(4, getInt(menu, "selectedIndex"));
		assertEquals(-1, ads.getSelectedAdd());
	}
}
