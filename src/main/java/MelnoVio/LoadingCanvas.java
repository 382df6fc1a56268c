/*
 * Shows a splash image while the application settles its start path. Once menuReady is set, the
 * first key or pointer event hands over to the menu. A Timer runs LoadingAnimation with this
 * canvas every 500 ms until stopTimer cancels it just before leaving. paintCount gates both the
 * prompt and the input, so neither takes effect before the sixth paint.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas{

	private Font font =Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int height,width;
	private ApplicationMidlet midlet;

	private Image splashImage;
	private Image nameImage;
	private int  paintCount = 0;
	private Timer timer;

	public LoadingCanvas(ApplicationMidlet midlet,boolean menuReady) {
		setFullScreenMode(true);
		this.menuReady=menuReady;
		this.midlet = midlet;
		height = getHeight();
		width = getWidth();
		try {
			splashImage = Image.createImage("/templateRes/Splash.jpg");
			nameImage = Image.createImage("/templateRes/name.png");
			// Scaling runs unless the screen is exactly 240 wide and not 320 high: 240x320 and
			// 176x220 are scaled, while 240x400 keeps the images as loaded.
			if(height==320 || width!=240){
				System.out.println("scale image");
				this.splashImage = CommanFunctions.scale(this.splashImage, this.width, this.height);
				this.nameImage = CommanFunctions.scale(this.nameImage, this.width, CommanFunctions.getPercentage(this.height, 62));
			}
		} catch (Exception e) {
		}	
		// Published so other code can read the screen size; written even when the images fail to
		// load.
		Constants.CANVAS_WIDTH = width;
		Constants.CANVAS_HEIGHT = height;
		if(timer==null){
			timer = new Timer();
			timer.schedule(new LoadingAnimation(this), 0, 500);
		}
	}

	protected void sizeChanged(int w, int h) {
		this.height = h;
		this.width = w;
		// Only the splash is rescaled, and from the copy already scaled in the constructor.
		splashImage = CommanFunctions.scale(this.splashImage, width, height);
	}

	private void stopTimer(){
		System.out.println("call logo");
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	public boolean menuReady=false;
	public void paint(Graphics g) {
		g.setFont(font);
		paintCount++;
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
		if(splashImage != null)
			g.drawImage(splashImage, width/2, height/2, Graphics.VCENTER|Graphics.HCENTER);
		if(menuReady)
		{
			if(paintCount>5)
			{
				// Narrow screens of 128 pixels or less get a shorter prompt in a thinner bar.
				if(width>128)
				{
					g.setColor(0);
					g.fillRect(0, height-(font.getHeight()+20),width,font.getHeight()+20);
					g.setColor(0xffffff);
					g.drawString("Press Any Key/Touch Screen", width/2, height-(font.getHeight()+10),Graphics.TOP|Graphics.HCENTER);
				}
				else
				{
					g.setColor(0);
					g.fillRect(0, height-(font.getHeight()+5),width,font.getHeight()+5);
					g.setColor(0xffffff);
					g.drawString("Press Any Key", width/2, height-(font.getHeight()+8),Graphics.TOP|Graphics.HCENTER);
				}
			}
		}
	}
	/**
	 * Every pointer event marks touch as available for MainCanvas, even before menuReady; leaving
	 * also cancels the timer.
	 */
	protected void pointerPressed(int x, int y) {
		if(paintCount>5)
		{
			MainCanvas.isTouchEnable = true;
			if(menuReady)
			{
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void pointerReleased(int x,int y){
		if(paintCount>5)
		{
			MainCanvas.isTouchEnable = true;
			if(menuReady)
			{
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void pointerDragged(int x,int y){
		if(paintCount>5)
		{
			MainCanvas.isTouchEnable = true;
			if(menuReady)
			{
				stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void keyPressed(int keyCode) {
		if(paintCount>5)
		{
			if(menuReady)
			{
				stopTimer();
				midlet.callMainCanvas();
			}	
		}
	}

	public void mypaint()
	{
		repaint();
		serviceRepaints();
	}

}
