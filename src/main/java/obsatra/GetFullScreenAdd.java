/*
 * Shows a full-screen canvas that asks GetAds for one ad, animates a "Processing" screen while
 * waiting, then shows the ad image with commands or hands control back to a FullScreenAdsObserver.
 * showAtStart and fullAddWithoutTittle set start mode, and showAtEnd sets end mode; each one
 * builds commands and calls loadAds. GetAds answers through adsReceived or adsReceivedError, and
 * both clear adsLoading to stop the polling thread. In start mode a failure or Skip calls
 * startMainApp, in end mode a failure or Exit calls ExisMainApp, and Click opens the ad URL
 * through the midlet.
 */
package obsatra;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd extends Canvas implements AdsObserver, CommandListener {

	/**
	 * Cleared by the ad callbacks and read by the polling thread, so clearing it is what ends the
	 * loop in loadAds.
	 */
	private boolean adsLoading = true;
	private int waitTicks = 0;
	/**
	 * At 100 ms per tick, 300 ticks give about 30 seconds before the wait counts as an error.
	 */
	private int maxWaitTicks = 300;
	private Image adImage = null;
	private Command skipCommand;
	private Command clickCommand;
	private Command exitCommand;
	private Font font;
	private String appName;
	private int dotCount = 1;

	/**
	 * Static, so every instance shares the midlet passed to the most recent constructor.
	 */
	private static MIDlet midlet;

	private Display display;

	/**
	 * Read once in the constructor, and paint uses these sizes from then on.
	 */
	private int width;
	private int height;

	private boolean isStartScreen = true;

	private String adUrl = "";
	private FullScreenAdsObserver observer;

	public GetAds getAds = null;

	/**
	 * Creates a full screen ad canvas for the given midlet.
	 * 
	 * @param m
	 *            the midlet
	 * @param appid
	 *            the app id passed to the ads library
	 * @param adv
	 *            passed to the ads library
	 * @param obj
	 *            notified when the main app should start or exit
	 */
	public GetFullScreenAdd(MIDlet m, int appid, String adv, FullScreenAdsObserver obj) {

		try {
			midlet = m;
			observer = obj;
			appName = midlet.getAppProperty("MIDlet-Name");
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			width = getWidth();
			height = getHeight();
			display = Display.getDisplay(midlet);
			// Passing this as the observer routes results back to adsReceived and
			// adsReceivedError.
			getAds = new GetAds(midlet, appid, getWidth(), getHeight(), adv, this);
			setTitle(appName);
		} catch (Exception e) {
			System.out.println("Exception in GetFullScreenAdd " + e);
		}

	}

	public Image getAdsImage() {
		return adImage;
	}

	public void fullAddWithoutTittle() {
		try {
			setFullScreenMode(true);
			isStartScreen = true;
			clickCommand = new Command("Click", Command.OK, 1);
			skipCommand = new Command("Skip", Command.BACK, 2);
			setTitle(null);
			setTicker(null);
			loadAds();
			display.setCurrent(this);
		} catch (Exception e) {
			System.out.println("Exception in showAtStart " + e);
		}
	}

	public void showAtStart() {
		try {
			isStartScreen = true;
			clickCommand = new Command("Click", Command.OK, 1);
			skipCommand = new Command("Skip", Command.BACK, 2);
			loadAds();
			display.setCurrent(this);
		} catch (Exception e) {
			System.out.println("Exception in showAtStart " + e);
		}
	}

	public void showAtEnd() {
		isStartScreen = false;
		exitCommand = new Command("Exit", Command.EXIT, 2);
		// A finished start-mode run leaves adsLoading false and the old image set, and the polling
		// loop would exit at once without this reset.
		waitTicks = 0;
		// Drops the start-mode commands so they are not offered while the end-mode ad loads.
		removeCommand(clickCommand);
		removeCommand(skipCommand);
		clickCommand = new Command("Click", Command.OK, 1);
		adsLoading = true;
		adImage = null;
		loadAds();
		display.setCurrent(this);
	}

	private void loadAds() {

		// Requests an ad and repaints the waiting screen until it arrives or the wait times out
		new Thread(new Runnable() {
			public final void run() {
				getAds.getAdsBannerInThread(true);
				while (adsLoading) {
					try {
						Thread.sleep(100);
						waitTicks++;
						// adsReceivedError clears adsLoading, so the loop stops after this pass's
						// repaint.
						if (waitTicks > maxWaitTicks) {
							adsReceivedError(0);
						}
						repaint();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(0xFFFFFF);

		if (adImage != null) {
			g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.drawString("Processing", width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
			// Starts the dots half the width of "Processing  " right of center, just past the
			// centered word and its two spaces.
			int x = width / 2 + font.stringWidth("Processing  ") / 2;
			for (int i = 1; i <= dotCount; i++) {
				String dot = ".";
				g.drawString(dot, x, height / 2, Graphics.TOP | Graphics.HCENTER);
				x = x + font.stringWidth(dot);
			}
			// Cycles 1, 2, 3, 4 and then back to 1, so repaints every 100 ms show one to four
			// dots.
			dotCount++;
			if (dotCount == 5) {
				dotCount = 1;
			}
		}

	}

	public void adsReceived(Vector addImg, GetAds obj) {
		try {
			System.out.println("vector size " + addImg);
			adsLoading = false;
			// A usable result needs at least three elements, and only element 0 (the image) and
			// element 1 (the URL) are read.
			if (addImg == null || addImg.size() <= 2) {
				if (isStartScreen) {
					observer.startMainApp();
				} else {
					observer.ExisMainApp();
				}
			} else {

				adImage = (Image) addImg.elementAt(0);
				adUrl = (String) addImg.elementAt(1);
				System.out.println("URL" + adUrl);
				repaint();
				// Clears whatever set was showing, then adds the pair for the current mode: Skip
				// and Click at start, Click and Exit at end.
				removeCommand(clickCommand);
				removeCommand(skipCommand);
				removeCommand(exitCommand);
				if (isStartScreen) {
					addCommand(skipCommand);
					addCommand(clickCommand);
				} else {
					addCommand(clickCommand);
					addCommand(exitCommand);
				}
				// The listener is attached only once an ad is shown, so commands have no effect
				// before then.
				setCommandListener(GetFullScreenAdd.this);
			}
		} catch (Exception e) {
			System.out.println("Exception in adsReceived " + e);
		}
	}

	public void adsReceivedError(int error) {
		adsLoading = false;
		if (isStartScreen) {
			observer.startMainApp();
		} else {
			observer.ExisMainApp();
		}
	}

	// MIDP 2.0: removing a null command does nothing (MicroEmulator throws)
	public void removeCommand(Command command) {
		if (command != null)
			super.removeCommand(command);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand) {
			observer.ExisMainApp();
		} else if (command == clickCommand) {
			try {
				// If no handler accepts the URL, the stack trace is printed and the ad stays on
				// screen.
				midlet.platformRequest(adUrl);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		} else if (command == skipCommand) {
			observer.startMainApp();
		}
	}
}
