/*
 * Holds the player's gun sprite and moves it one pixel per paint in the held direction, staying
 * between 0 and the canvas width minus the gun width. Key presses set the direction (1 left, 2
 * right) or fire through the canvas, and key releases set it back to 0. MainSkyCanvas sets y on
 * every frame and reads the sprite for collisions.
 */
package game;

import MelnoVio.CommanFunctions;
import MelnoVio.Constants;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player
{
	private Image gunImage;
	private MainSkyCanvas canvas;
	private int x;
	private int y;
	private int canvasWidth;
	private int canvasHeight;
	private int moveDirection;
	private int width;
	private int height;
	private Sprite sprite;

	public Player(MainSkyCanvas canvas,int addHeight) 
	{
		this.canvas = canvas;
		y=addHeight;
		this.canvasWidth = canvas.getWidth();
		this.canvasHeight = canvas.getHeight();
		try 
		{
			gunImage = Image.createImage("/images/gun.png");
			// x is centred using the image's width before it is scaled to 6% by 11% of the canvas.
			x = canvasWidth / 2 - gunImage.getWidth() / 2;
			gunImage = CommanFunctions.scale(gunImage, CommanFunctions
					.getPercentage(canvasWidth, 6), CommanFunctions
					.getPercentage(canvasHeight, 11));
			width = gunImage.getWidth();
			height = gunImage.getHeight();
			sprite = new Sprite(gunImage);
		} catch (Exception e) 
		{
		}

	}

	public void doPaint(Graphics g) 
	{
		move();
		sprite.setRefPixelPosition(x, y);
		sprite.paint(g);

	}

	public void keyPressed(int keyCode) 
	{
		if (keyCode == Constants.LEFT_KEY)
		{
			moveDirection = 1;
			return;
		}
		else if (keyCode == Constants.RIGHT_KEY)
		{
			moveDirection = 2;
			return;
		}
		else if (keyCode == Constants.OK_KEY)
		{
			canvas.genrateBulet();
		}
	}

	public void move() {
		if (moveDirection == 1) {
			if (x > 0)
			{
				x--;
			}
		}
		if (moveDirection == 2) 
		{
			if (x < canvasWidth - gunImage.getWidth())
			{
				x++;
			}

		}
		// Requesting a repaint from inside paint keeps the game redrawing continuously.
		canvas.repaint();
	}
	protected final void keyReleased(int keyCode) 
	{
		if(keyCode == Constants.LEFT_KEY)
			moveDirection=0;
		if(keyCode == Constants.RIGHT_KEY)
			moveDirection=0;
	}

	public int getXcord() {
		return x;
	}

	public int getYcord() {
		return y;
	}

	public int getPlayerWidth() {
		return width;
	}

	public int getPlayerHeight() {
		return height;
	}

	public Sprite getSprite() {
		return sprite;
	}
	public void setXCord(int x)
	{
		this.x=x;
	}
	public void setYCord(int y)
	{
		this.y=y;
	}


	public void deleteSprite()
	{
		sprite=null;
	}
}
