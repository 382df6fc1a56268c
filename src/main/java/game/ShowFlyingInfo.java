/*
 * Draws a short coloured message anchored at its top-left that rises 3 pixels on every paint;
 * MainSkyCanvas frees it once its y goes above the screen.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ShowFlyingInfo
{
	public int xCord;
	public int yCord;
	private String text = "";
	private Font font;
	private int color = 0;

	public ShowFlyingInfo(int xCord, int yCord, String text, int color) 
	{
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.xCord = xCord;
		this.yCord = yCord;
		this.text = text;
		this.color = color;
	}

	public void paint(Graphics graphics) {
		graphics.setFont(font);
		graphics.setColor(color);
		graphics.drawString(text, xCord, yCord, 0);
		yCord -= 3;
	}
}
