/*
 * Creates a standard-size banner AdView in code and takes its unit id from AdGlob.Banner at call
 * time. It makes that AdView the slot's only child and starts one ad request.
 */
package com.dorrafen.colorfulleditor.adView.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerUtil {

    /**
     * Loads a banner for AdGlob.Banner into the slot; the slot is hidden when loading fails.
     */
    public static void loadBanner(Activity activity, final RelativeLayout bannerSlot) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdGlob.Banner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The slot stays GONE afterwards, because loadBanner has no path that makes it
                // visible.
                bannerSlot.setVisibility(View.GONE);
            }
        });
        // Clearing first makes a repeat call replace the earlier banner rather than add a second
        // one.
        bannerSlot.removeAllViews();
        bannerSlot.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
