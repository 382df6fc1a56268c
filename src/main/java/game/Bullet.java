package game;

import MelnoVio.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {

	private Image image;
	private int speed = 0;
	private int y, height;
	private int x;
	private Sprite sprite;

	/**
	 * Constructor to set bullet initial point
	 * 
	 * @param master
	 *            MainSkyCanvas Class Object(Main canvas for Game)
	 * @param x
	 *            Integer X coordinate for bullet following Blaster
	 * @param y
	 *            Integer Y Coordinate for bullet following Blaster
	 * @param speed
	 *            Integer Bullet Speed
	 */
	public Bullet(MainSkyCanvas master, int x, int y, int speed, int cw, int ch) {
		this.y = y;
		this.speed = speed;
		try {
			image = Image.createImage("/images/Bullet.png");
			// The size comes from cw and ch, so the bullet scales with the canvas rather than with
			// the source image.
			this.image = CommanFunctions.scale(image,
					CommanFunctions.getPercentage(cw, 3),
					CommanFunctions.getPercentage(ch, 4));
			height = image.getHeight();
			sprite = new Sprite(image);
		} catch (Exception ex) {
		}
		// Center the bullet horizontally on x
		this.x = x - this.image.getWidth() / 2;
	}

	/**
	 * Method to draw bullet on canvas
	 * 
	 * @param g
	 *            Graphics object
	 */
	public void doPaint(Graphics g) {
		// No reference pixel is defined, so it stays at the frame's top-left corner and x, y place
		// that corner.
		sprite.setRefPixelPosition(x, y);
		sprite.paint(g);
		// The move happens after drawing: the bullet rises by speed each paint, and getYcor
		// returns where it will be drawn next.
		y -= speed;
	}

	/**
	 * Method to return ycor of sprite
	 * 
	 * @return
	 */
	public int getYcor() {
		return this.y;
	}

	/**
	 * Method return bullet height
	 * 
	 * @return
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * Method to remove bullet and announce null to gc
	 */
	public void deleteSprite() {
		// Once deleted, doPaint would throw, so callers must stop painting this bullet.
		sprite = null;
	}

	/**
	 * Method return Sprite of bullet
	 * 
	 * @return
	 */
	public Sprite getSprite() {
		return this.sprite;
	}
}
