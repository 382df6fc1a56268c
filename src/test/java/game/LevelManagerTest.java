/*
 * Checks LevelManager.loadLevel on the rules.txt level file, read as a grid of 9 columns by 6
 * rows. A second test checks that the whole file is read even when the stream reports only 1 byte
 * available. For that it loads a separate copy of LevelManager whose loader hands out such
 * streams.
 */
package game;

import static org.junit.Assert.*;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class LevelManagerTest {

	@Test
	public void dashAndZeroAreEmptyANumberNeedsItsSpaceAndLineEndsAreSkipped() {
		// The grid is indexed row first: 6 rows, each of 9 values.
		int[][] level = new LevelManager().loadLevel("/levels/rules.txt", 9, 6);
		assertEquals(6, level.length);
		assertArrayEquals(new int[] { 1, 0, 0, 2, 1, 1, 1, 1, 1 }, level[0]);
		assertArrayEquals(new int[9], level[4]);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 0 }, level[5]);
	}

	// available() is only an estimate: a stream may tell less than it holds
	@Test
	public void theWholeFileIsReadWhereTheStreamTellsLessThanItHolds() throws Exception {
		byte[] code = Files.readAllBytes(Paths.get(LevelManager.class.getResource("LevelManager.class").toURI()));
		// With a null parent, the system loader cannot supply its own LevelManager, so findClass
		// defines this copy and the copy's resource requests reach this loader.
		ClassLoader loader = new ClassLoader(null) {
			protected Class<?> findClass(String name) {
				return defineClass(name, code, 0, code.length);
			}

			public InputStream getResourceAsStream(String name) {
				return new BufferedInputStream(ClassLoader.getSystemResourceAsStream(name)) {
					public int available() {
						return 1;
					}
				};
			}
		};
		// Reflection is needed because this class is not the LevelManager the test was compiled
		// against.
		Object manager = loader.loadClass("game.LevelManager").newInstance();
		int[][] level = (int[][]) manager.getClass().getMethod("loadLevel", String.class, int.class, int.class)
				.invoke(manager, "/levels/rules.txt", 9, 6);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 0 }, level[5]);
	}
}
