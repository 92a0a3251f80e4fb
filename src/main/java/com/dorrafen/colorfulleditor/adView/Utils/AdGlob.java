/*
 * Holds public, mutable static strings for the ad app ID and each ad unit ID, readable and
 * reassignable anywhere.
 */
package com.dorrafen.colorfulleditor.adView.Utils;

public class AdGlob {

    public static String App_ID = "YOUR_ADMOB_APP_ID";
    public static String Banner = "YOUR_BANNER_AD_UNIT_ID";
    public static String Native_Advanced = "YOUR_NATIVE_ADVANCED_AD_UNIT_ID";
    public static String Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String Rewarded_Video = "";
}
