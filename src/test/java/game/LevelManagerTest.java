package game;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelManagerTest {

	@Test
	public void dashAndZeroAreEmptyANumberNeedsItsSpaceAndLineEndsAreSkipped() {
		int[][] level = new LevelManager().loadLevel("/levels/rules.txt", 9, 6);
		assertEquals(6, level.length);
		assertArrayEquals(new int[] { 1, 0, 0, 2, 1, 1, 1, 1, 1 }, level[0]);
		assertArrayEquals(new int[9], level[4]);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 0 }, level[5]);
	}
}
