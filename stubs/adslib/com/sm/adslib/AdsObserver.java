/*
 * Stand-in for the maker's ad library (com.sm.adslib), which is not available:
 * the observer that GetAds hands its ads to.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

	public void adsReceived(Vector ad, GetAds getAds);

	public void adsReceivedError(int error);
}
