/*
 * Gson model of the google object. The JSON key native is read into nativeAd, since native is a
 * reserved Java word, and getNative returns it.
 */
package com.dorrafen.colorfulleditor.adsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ad unit ids; an id the server leaves out stays null.
 */
public class Google {

    @SerializedName("banner")
    @Expose
    private String banner;

    @SerializedName("interstitial")
    @Expose
    private String interstitial;

    @SerializedName("native")
    @Expose
    private String nativeAd;

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getNative() {
        return nativeAd;
    }
}
