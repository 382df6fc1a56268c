/*
 * Static layout helpers: image scaling handed to Advertisements, integer percentages, and word
 * wrapping of text to a pixel width
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import obsatra.Advertisements;

public class CommanFunctions {

	public static Image scale(Image image, int width, int height) {
		return Advertisements.scaleImage(image, width, height);
	}

	public static int getPercentage(int value, int percent) {
		// Multiplies before dividing so integer division truncates once, e.g. 250 at 40 gives
		// 10000/100 = 100
		return value * percent / 100;
	}

	// Breaks the text at spaces into rows that each fit the width in that font
	public static String[] getTextRows(String text, Font font, int width) {
		Vector rows = new Vector();
		String row = "";
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(' ', start);
			if (end == -1)
				end = text.length();
			String word = text.substring(start, end);
			start = end + 1;
			// Leading, trailing or repeated spaces give empty words, which are skipped
			if (word.length() == 0)
				continue;
			// A single word wider than the width still forms its own row
			if (row.length() == 0)
				row = word;
			else if (font.stringWidth(row + " " + word) <= width)
				row = row + " " + word;
			else {
				rows.addElement(row);
				row = word;
			}
		}
		if (row.length() > 0)
			rows.addElement(row);
		String[] result = new String[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
