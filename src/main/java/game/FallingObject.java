package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FallingObject {

	private Image image;
	private Sprite sprite;
	private int x, y, speed, type;

	private String[] imagePaths = { "/images/stone1.png", "/images/gun1.png",
			"/images/stone2.png", "/images/stone3.png", };

	/**
	 * Class Constructor for falling object
	 * 
	 * @param x
	 * @param y
	 * @param type
	 * @param speed
	 */
	public FallingObject(MainSkyCanvas master, int x, int y, int type, int speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.type = type;
		try {
			// type indexes imagePaths, so it must be 0 to 3. Any other value throws inside this
			// try and leaves sprite null. The image is not scaled to the screen.
			image = Image.createImage(imagePaths[type]);
			sprite = new Sprite(image);
		} catch (Exception e) {
		}
	}

	/**
	 * Method to paint all falling object on canvas
	 * 
	 * @param g
	 */
	public void doPaint(Graphics g) {
		// A null sprite, from a failed load or after deletSprite, is neither drawn nor moved.
		if (sprite != null) {
			sprite.setRefPixelPosition(x, y);
			sprite.paint(g);
			// The move happens after drawing, so getCordY returns the next draw position.
			y += speed;
		}
	}

	/**
	 * Method to return sprite of falling object
	 * 
	 * @return
	 */
	public Sprite getSprite() {
		return this.sprite;
	}

	/**
	 * Method to delete Falling Object and announce GC to clear
	 */
	public void deletSprite() {
		this.sprite = null;
	}

	/**
	 * Method return X coordinate of Falling Object
	 * 
	 * @return
	 */
	public int getXcord() {
		return this.x;
	}

	/**
	 * Method return Y coordinate of Falling Object
	 * 
	 * @return
	 */
	public int getCordY() {
		return this.y;
	}

	/**
	 * Method to return Type of object like Gun or Stone
	 * 
	 * @return
	 */
	public int getType() {
		return this.type;
	}

}
