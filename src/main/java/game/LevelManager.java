/*
 * Reads a level resource into bytes and parses it as text into a grid of levelHeight rows by
 * levelWidth ints, filled row by row. An IOException makes loadLevel return null.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LevelManager {


	public int[][] loadLevel(String levelPath, int levelWidth, int levelHeight) {
		InputStream is = null;
		try {
			is = getClass().getResourceAsStream(levelPath);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();	// read to the end: available() may tell less than the file holds
			int b;
			while ((b = is.read()) != -1)
				buf.write(b);
			is.close();
			return parse(new String(buf.toByteArray()), levelWidth, levelHeight);
		} catch (IOException ioex) {
			return null;
		}
	}

	
	private static int[][] parse(String buffer, int levelWidth, int levelHeight) {
		int[][] levelData = new int[levelHeight][levelWidth];
		
		for (int y = 0; y < levelHeight; y++) {
			for (int x = 0; x < levelWidth; x++) {
				levelData[y][x] = 0;
			}
		}

		// A run of digits becomes a number only when a space ends it. A '-' stores 0 and takes a
		// cell. Any other character is skipped, so "12\n3 " stores 123.
		int r = 0, c = 0;
		StringBuffer conv = new StringBuffer();
		for (int i = 0; i < buffer.length(); i++) {
			char ch = buffer.charAt(i);
			if ((buffer.charAt(i) >= '0' && buffer.charAt(i) <= '9')
					|| ch == ' ') {
				if (ch == ' ') {
					try {

						// try parsing...

						if (conv.length() > 0) {

							int num = Integer.parseInt(conv.toString());
							levelData[r][c] = num;

							conv.delete(0, conv.length());
							c++;
						}

					} catch (Exception ex) {
					}
				} else {
					// The digit's int value is appended as text, rebuilding the number string
					// digit by digit.
					conv.append(buffer.charAt(i) - '0');
				}
			} else if (buffer.charAt(i) == '-') {
				levelData[r][c] = 0;
				c++;
			}
			// A full row wraps to the next one. With width 3, "1 - 25 " yields the row [1, 0, 25].
			// Data after the last row is ignored, and cells that input never reaches stay 0.
			if (c == levelWidth) {
				c = 0;
				r++;
				if (r == levelHeight) {
					break;
				}
			}
		}
		return levelData;

	}

}
