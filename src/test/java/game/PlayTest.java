/*
 * Starts a game from the menu and plays it by keys. Holding RIGHT moves the gun, and OK scores a
 * hit worth 10 that removes one of the seven eagles and starts an animation. The eagles step 2
 * pixels down on their timer, and RIGHT_SOFT_KEY returns to the menu. toGame and eagles are shared
 * with the other game tests.
 */
package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import org.junit.Test;

// Play
public class PlayTest {

	static MainSkyCanvas toGame() throws Exception {
		MainCanvas menu = toMenu();
		menu.keyPressed(Constants.OK_KEY);
		waitFor("the game", () -> current() instanceof MainSkyCanvas);
		MainSkyCanvas game = (MainSkyCanvas) current();
		// The gun's y stays 0 until the first paint places it, so tests wait for that before
		// aiming or dropping objects.
		waitFor("the gun in its place (the first paint)", () -> ((Player) get(game, "player")).getYcord() > 0);
		return game;
	}

	/**
	 * Counts the non-null slots of the enemies array, which is how many eagles are left.
	 */
	static int eagles(MainSkyCanvas game) {
		int count = 0;
		for (Enemy enemy : (Enemy[]) get(game, "enemies"))
			if (enemy != null)
				count++;
		return count;
	}

	@Test
	public void theGunMovesAndShootsEaglesWhichStepDownOnTheTimer() throws Exception {
		MainSkyCanvas game = toGame();
		Player player = (Player) get(game, "player");
		int x = player.getXcord();
		game.keyPressed(Constants.RIGHT_KEY);
		waitFor("the gun to move right", () -> player.getXcord() > x + 3);
		game.keyReleased(Constants.RIGHT_KEY);
		assertEquals(7, eagles(game));
		Enemy eagle = ((Enemy[]) get(game, "enemies"))[1];
		int y = eagle.getYCord();
		game.keyPressed(Constants.OK_KEY);
		waitFor("a hit", () -> getInt(game, "score") == 10);
		assertEquals(6, eagles(game));
		assertNotNull(((Animation[]) get(game, "animations"))[0]);
		// y was read before the shot, so the eagle has taken exactly one step of 2 pixels.
		waitFor("the eagles to step down", () -> eagle.getYCord() == y + 2);
		game.keyPressed(Constants.RIGHT_SOFT_KEY);
		waitFor("the menu", () -> current() instanceof MainCanvas);
	}
}
