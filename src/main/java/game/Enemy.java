package game;

import MelnoVio.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy {

	private String imagePaths[] = { "/images/flying-hen.png" };
	private Image image;
	private Sprite sprite;
	private int x, y, height, halfWidth;
	private int frameIndex = 0, frameTick = 0;
	private boolean animate;

	public Enemy(MainSkyCanvas master, int x, int y, int index) {
		this.x = x;
		this.y = y;
		try {
			image = Image.createImage(imagePaths[0]);
			if (MainSkyCanvas.screenheight < 208
					&& MainSkyCanvas.screenwidth <= 176) {
				// Every size here is twice as wide as high, because the image is cut into two
				// frames of half width.
				image = CommanFunctions.scale(image, 30, 15);
			} else if (MainSkyCanvas.screenheight < 320
					&& MainSkyCanvas.screenwidth < 240) {
				image = CommanFunctions.scale(image, 40, 20);
			} else if (MainSkyCanvas.screenheight == 320
					&& MainSkyCanvas.screenwidth == 240) {
				image = CommanFunctions.scale(image, 50, 25);
			} else if (MainSkyCanvas.screenheight == 400
					&& MainSkyCanvas.screenwidth == 240) {
				image = CommanFunctions.scale(image, 60, 30);
			} else if (MainSkyCanvas.screenheight > 320
					&& MainSkyCanvas.screenwidth > 240) {
				image = CommanFunctions.scale(image, 80, 40);
			}

			height = image.getHeight();
			halfWidth = image.getWidth() / 2;
			// Sprite needs the image width to be a whole multiple of halfWidth. An odd width,
			// possible only in the unscaled case, throws inside this try, and sprite stays null.
			sprite = new Sprite(image, halfWidth, height);
		} catch (Exception e) {

		}
	}

	/**
	 * Method to paint Enemy on Canvas
	 * 
	 * @param g
	 *            Graphics Object
	 */
	public void doPaint(Graphics g) {
		// The reference pixel is left at the frame's top-left corner, so x, y place that corner.
		sprite.setRefPixelPosition(x, y);
		sprite.setFrame(frameIndex);
		sprite.paint(g);

		// Animate Wings of enemy
		if (animate) {
			// When animate is set, the frame alternates between 0 and 1 every 25 paints.
			if (++frameTick == 25) {
				frameTick = 0;
				if (frameIndex <= 0) {
					frameIndex++;
				} else {
					frameIndex = 0;
				}
			}
		}
	}

	/**
	 * Method to delete Sprite from cavnas and announce for Garbage collection
	 */
	public void deleteSprite() {
		sprite = null;
	}

	/**
	 * Method to return Sprite of enemy
	 * 
	 * @return
	 */
	public Sprite getSprite() {
		return this.sprite;
	}

	/**
	 * Method return X Coordinate of Enemy
	 * 
	 * @return
	 */
	public int getXCord() {
		return this.x;
	}

	/**
	 * Method to return Y coordinate of enemy
	 * 
	 * @return
	 */
	public int getYCord() {
		return this.y;
	}

	/** Method return height of enemy */
	public int getEnemyHeight() {
		return this.height;
	}

	/** Method to return half of enemy width */
	public int getEnemyWidth() {
		// This returns half the width, which is the width of one frame.
		return this.halfWidth;
	}

	/** Method to set Y coordinate of enemy */
	public void setyCord(int y) {
		this.y = y;
	}

	/**
	 * Method to "set animate variable" to animation wings of enemy
	 * 
	 * @param animate
	 */
	public void setIsanimate(boolean animate) {
		this.animate = animate;
	}

	/**
	 * Method to set value of "frameIndex" to set sprite frame
	 * 
	 * @param index
	 */
	public void setSpriteIndex(int index) {
		// Only 0 or 1 is valid, because setFrame throws for any frame the sprite does not have.
		this.frameIndex = index;
	}
}
