/*
 * Loads four hen frames from resources and draws them in turn while the picture falls. The
 * constructor scales every frame to one square size picked from the screen size. Each paint call
 * draws the current frame at (x, y), moves it down one pixel and, every 15 calls, steps to the
 * next frame, wrapping after the last. getY exposes the falling position.
 */
package game;

import MelnoVio.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

	private String[] framePaths = { "/images/flying-hen - Copy.png",
			"/images/flying-hen - Copy (2).png",
			"/images/flying-hen - Copy (3).png",
			"/images/flying-hen - Copy (4).png" };

	private Image[] frames;

	private int frameIndex;
	private int frameTick;

	private int x, y;

	public Animation(int x, int y) {
		try {
			frames = new Image[framePaths.length];
			for (int i = 0; i < framePaths.length; i++) {
				frames[i] = Image.createImage(framePaths[i]);
				// The size tests run in order and the first match wins: 240x320 gives 25x25, while
				// 240 wide by 330 high matches none and keeps the frames unscaled.
				if (MainSkyCanvas.screenheight < 208
						&& MainSkyCanvas.screenwidth <= 176) {
					frames[i] = CommanFunctions.scale(frames[i], 15, 15);
				} else if (MainSkyCanvas.screenheight < 320
						&& MainSkyCanvas.screenwidth < 240) {
					frames[i] = CommanFunctions.scale(frames[i], 20, 20);
				} else if (MainSkyCanvas.screenheight == 320
						&& MainSkyCanvas.screenwidth == 240) {
					frames[i] = CommanFunctions.scale(frames[i], 25, 25);
				} else if (MainSkyCanvas.screenheight == 400
						&& MainSkyCanvas.screenwidth == 240) {
					frames[i] = CommanFunctions.scale(frames[i], 30, 30);
				} else if (MainSkyCanvas.screenheight > 320
						&& MainSkyCanvas.screenwidth > 240) {
					frames[i] = CommanFunctions.scale(frames[i], 40, 40);
				}
			}
		} catch (Exception e) {
		}
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(frames[frameIndex], x, y, 0);
		y++;
		// With four frames, the full wing cycle repeats every 60 paint calls.
		if (++frameTick == 15) {
			frameTick = 0;
			if (frameIndex < framePaths.length - 1) {
				frameIndex++;
			} else {
				frameIndex = 0;
			}
		}
	}

	public int getY() {
		return this.y;
	}
}
