/*
 * Stand-in for Google Mobile Ads, which no registry here serves in a version that fits: only the
 * members this app calls. No ad ever loads; each load reports its failure.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
