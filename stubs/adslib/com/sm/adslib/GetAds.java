/*
 * Stand-in for the maker's ad library (com.sm.adslib), which is not available.
 * It plays the ad network: on a thread of its own it hands the observer a blank ad laid out
 * as the callers read it: 0 the Image, 1 the ad's link (on the host named by STATS),
 * 2 the ad's id, 3 its kind ("FullScreenAdd" or "Banner").
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

	private static int lastId = 0;

	private int appId;
	private int width;
	private int height;
	private String stats;
	private AdsObserver observer;

	public GetAds(MIDlet midlet, int appId, int width, int height, String stats, AdsObserver observer) {
		this.appId = appId;
		this.width = width;
		this.height = height;
		this.stats = stats;
		this.observer = observer;
	}

	// A banner, or a screen-sized ad when fullScreen is set
	public void getAdsBannerInThread(boolean fullScreen) {
		deliver(fullScreen ? height : height / 10, "Banner");
	}

	public void getFullScreenAdsInThread(boolean retry) {
		deliver(height, "FullScreenAdd");
	}

	private void deliver(final int adHeight, final String kind) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);	// an ad takes a moment to arrive, as over the network
				} catch (InterruptedException e) {
				}
				int id = nextId();
				Vector ad = new Vector();
				ad.addElement(Image.createImage(width, adHeight));
				ad.addElement(stats + "?app=" + appId + "&ad=" + id);
				ad.addElement(String.valueOf(id));
				ad.addElement(kind);
				observer.adsReceived(ad, GetAds.this);
			}
		}).start();
	}

	private static synchronized int nextId() {
		return ++lastId;
	}
}
