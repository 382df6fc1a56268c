/*
 * Clears all eagles to finish a level, presses Next level and counts the eagles on the new level.
 * Level 1 brings 12 eagles, and level 6 brings 48. Level 7 also brings 48.
 */
package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.Constants;

import java.util.Arrays;

import org.junit.Test;

// All eagles shot, Next level loads the next level file
public class LevelsTest {

	/**
	 * The clearing and the key both run on the event thread; the empty serially call at the end
	 * waits for events queued before it.
	 */
	private static void shootAllAndGoOn(MainSkyCanvas game, int level) {
		serially(() -> Arrays.fill((Enemy[]) get(game, "enemies"), null));
		waitFor("Next level", () -> getInt(game, "enemiesRemaining") == 0);
		serially(() -> game.keyPressed(Constants.LEFT_SOFT_KEY));
		waitFor("level " + level, () -> getInt(game, "level") == level);
		serially(() -> {
		});
	}

	@Test
	public void nextLevelLoadsTheNextFileAndLevelSevenFromTheSeventhOn() throws Exception {
		MainSkyCanvas game = PlayTest.toGame();
		shootAllAndGoOn(game, 1);
		assertEquals(12, PlayTest.eagles(game));
		set(game, "level", 5);
		shootAllAndGoOn(game, 6);
		assertEquals(48, PlayTest.eagles(game));
		shootAllAndGoOn(game, 7);
		assertEquals(48, PlayTest.eagles(game));
	}
}
