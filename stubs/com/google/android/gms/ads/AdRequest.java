/*
 * Stand-in for Google Mobile Ads, which no registry here serves in a version that fits: only the
 * members this app calls. No ad ever loads; each load reports its failure.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
