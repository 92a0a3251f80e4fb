/*
 * Stand-in for Google Mobile Ads, which no registry here serves in a version that fits: only the
 * members this app calls. No ad ever loads; banner and interstitial loads report the failure.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
