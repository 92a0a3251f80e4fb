package com.dorrafen.colorfulleditor.adView.Utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads an interstitial for AdGlob.Interstitial as soon as it is made, and shows it on request.
 */
public class AdmobInterstitialAdUtil {

    public interface Callback {
        void OnClose(boolean isFail);
    }

    private final Context context;
    private InterstitialAd interstitialAd;

    public AdmobInterstitialAdUtil(Context context) {
        this.context = context;
        InterstitialAd.load(context, AdGlob.Interstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded ad and calls OnClose(false) once it is closed. With no ad loaded,
     * OnClose(true) is called at once. An ad is shown only once.
     */
    public void showInterstitial(final Callback callback) {
        if (interstitialAd == null) {
            callback.OnClose(true);
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.OnClose(false);
            }
        });
        ad.show((Activity) context);
    }
}
