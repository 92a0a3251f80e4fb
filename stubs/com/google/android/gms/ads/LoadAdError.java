/*
 * Stand-in for Google Mobile Ads, which no registry here serves in a version that fits: only the
 * members this app calls. No ad ever loads; banner and interstitial loads report the failure.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static LoadAdError noAd(String adUnitId) {
        return new LoadAdError("No ad for " + adUnitId + ": Google Mobile Ads is a stand-in here");
    }
}
