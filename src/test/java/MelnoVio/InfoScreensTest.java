/*
 * Opens the Disclaimer and About screens from one menu, reached once for the whole class, and
 * checks their text rows and the ways back. A last test calls CommanFunctions directly to check
 * how text is split into rows that fit a width.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

// Disclaimer, Help and About, and the text rows they show
public class InfoScreensTest {

	private static MainCanvas menu;

	@BeforeClass
	public static void toTheMenu() throws Exception {
		menu = toMenu();
	}

	/**
	 * Item and screen numbers match here: Disclaimer is 1 and About is 3. Setting screen to 0
	 * first puts the menu back on its list, whatever the previous test left.
	 */
	private void open(int item, int screen) throws Exception {
		set(menu, "screen", 0);
		set(menu, "selectedIndex", item);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("screen " + screen, () -> getInt(menu, "screen") == screen);
	}

	@Test
	public void disclaimerShowsItsTextInRowsAndTheBackImageGoesBack() throws Exception {
		open(1, 1);
		String[] rows = (String[]) get(menu, "disclaimerRows");
		assertEquals("This game is developed purely for fun by MelnoVio", String.join(" ", rows));
		// The bottom-right corner is the back image, so this touch returns to the menu list.
		menu.pointerPressed(menu.getWidth() - 1, menu.getHeight() - 1);
		assertEquals(0, getInt(menu, "screen"));
	}

	@Test
	public void aboutSelectsThePrivacyPolicyAndOpensIt() throws Exception {
		open(3, 3);
		// From About's default selection, UP reaches the privacy policy row, and OK asks the
		// platform to open its link.
		menu.keyPressed(Constants.UP_KEY);
		menu.keyPressed(Constants.OK_KEY);
		waitFor("the privacy policy", () -> opened.contains(Constants.privacy_Policy));
		opened.clear();
		Font font = (Font) get(menu, "font");
		// Rows are taken to start 2 font heights above the middle and to lie font height plus 5
		// apart, so this aims 2 pixels into row index 4. With a 12-pixel font on a 320-high screen
		// that is 160 - 24 + 68 + 2 = 206.
		int y = menu.getHeight() / 2 - 2 * font.getHeight() + 4 * (font.getHeight() + 5) + 2;
		menu.pointerPressed(menu.getWidth() / 2, y);
		waitFor("the privacy policy", () -> opened.contains(Constants.privacy_Policy));
		menu.keyPressed(Constants.RIGHT_SOFT_KEY);
		assertEquals(0, getInt(menu, "screen"));
	}

	@Test
	public void textRowsFitTheWidthAndKeepTheWordsInOrder() {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String[] rows = CommanFunctions.getTextRows("kill all Eagles  to procced to next-level-and-acheive glory ", font, 60);
		// The double space collapses and the trailing space is dropped, so the rows joined by
		// single spaces give back the words in order.
		assertEquals("kill all Eagles to procced to next-level-and-acheive glory", String.join(" ", rows));
		for (int i = 0; i < rows.length; i++)
			assertTrue(rows[i], font.stringWidth(rows[i]) <= 60 || rows[i].indexOf(' ') == -1);
		assertEquals("next-level-and-acheive", rows[rows.length - 2]);
		// 12 percent of 220 is 26.4, which comes back as 26.
		assertEquals(26, CommanFunctions.getPercentage(220, 12));
	}
}
