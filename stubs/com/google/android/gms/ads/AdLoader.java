/*
 * Stand-in for Google Mobile Ads, which no registry here serves in a version that fits: only the
 * members this app calls. No ad ever loads; banner and interstitial loads report the failure.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    public void loadAd(AdRequest adRequest) {
        // No native ad ever loads, so no loaded listener is ever called.
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
