/*
 * Declares callbacks for an ad failing and for an ad closing, where closing passes a boolean.
 */
package com.dorrafen.colorfulleditor.adView.listener;

public interface RewardListener {

    public void onAdFailed();

    public void onAdClosed(boolean b);
}
