/*
 * Declares one callback, onAdFailed, through which a caller is told that an ad failed.
 */
package com.dorrafen.colorfulleditor.adView.listener;

public interface NativeListener {

    public void onAdFailed();
}
