/*
 * Declares two callbacks, one for an ad failing and one for an ad being closed.
 */
package com.dorrafen.colorfulleditor.adView.listener;

public interface InterstitialListener {

    public void onAdFailed();

    public void onAdClosed();
}
