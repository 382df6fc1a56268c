/*
 * Checks the game rules by planting falling objects on the gun. Type 1 adds a life, type 0 takes
 * one, and with one life left a type 2 ends the game. After game over, LEFT_SOFT_KEY restarts with
 * score 0, three lives and seven eagles, and RIGHT_SOFT_KEY goes back to the menu.
 */
package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.*;

import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import org.junit.Test;

// The rules play rests on: falling objects, life 0, Try again and back to the menu
public class GameRulesTest {

	/**
	 * Slot 0 gets an object at the gun's own x and y, so the test need not wait for it to fall.
	 */
	private static void drop(MainSkyCanvas game, int type) {
		Player player = (Player) get(game, "player");
		((FallingObject[]) get(game, "fallingObjects"))[0] = new FallingObject(game, player.getXcord(), player.getYcord(), type, 0);
	}

	private static void lastLife(MainSkyCanvas game) throws Exception {
		set(game, "life", 1);
		drop(game, 2);
		waitFor("game over", () -> (Boolean) get(game, "gameOver"));
	}

	@Test
	public void gunsGiveALifeStonesTakeOneAndLifeZeroEndsTheGame() throws Exception {
		MainSkyCanvas game = PlayTest.toGame();
		java.util.Arrays.fill((Enemy[]) get(game, "enemies"), null);
		drop(game, 1);
		waitFor("a life up", () -> getInt(game, "life") == 4);
		drop(game, 0);
		waitFor("a life down", () -> getInt(game, "life") == 3);
		lastLife(game);
		set(game, "score", 30);
		// The key goes through the event thread, as the host delivers keys, so the restart is
		// complete before the asserts read the fields.
		serially(() -> game.keyPressed(Constants.LEFT_SOFT_KEY));
		assertEquals(0, getInt(game, "score"));
		assertEquals(3, getInt(game, "life"));
		assertEquals(7, PlayTest.eagles(game));
		assertFalse((Boolean) get(game, "gameOver"));
		lastLife(game);
		serially(() -> game.keyPressed(Constants.RIGHT_SOFT_KEY));
		waitFor("the menu", () -> current() instanceof MainCanvas);
	}
}
