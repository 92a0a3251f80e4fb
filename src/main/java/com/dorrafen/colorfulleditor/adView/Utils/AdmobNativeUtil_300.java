package com.dorrafen.colorfulleditor.adView.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdmobNativeUtil_300 {

    /**
     * Loads a native ad for AdGlob.Native_Advanced; once loaded it takes the place of the space
     * image. When loading fails, the space image stays.
     */
    public static void loadNative(final Activity activity, final RelativeLayout nativeSlot, final ImageView spaceImage) {
        AdLoader adLoader = new AdLoader.Builder(activity, AdGlob.Native_Advanced)
                .forNativeAd(nativeAd -> {
                    NativeAdView nativeAdView = new NativeAdView(activity);
                    nativeAdView.setNativeAd(nativeAd);
                    spaceImage.setVisibility(View.GONE);
                    nativeSlot.addView(nativeAdView);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
