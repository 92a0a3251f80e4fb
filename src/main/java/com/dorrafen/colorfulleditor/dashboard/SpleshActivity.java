/*
 * Shows the splash layout, starts an asynchronous request for ad unit ids and, three seconds
 * later, shows an interstitial before opening HomeActivity. A successful response copies the
 * banner, interstitial and native ids into the static fields of AdGlob. The request and the delay
 * run independently, and nothing makes the delayed code wait for the response. onDestroy drops the
 * pending delayed task, so the home screen is not opened after the splash is gone.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorrafen.colorfulleditor.R;
import com.dorrafen.colorfulleditor.adView.Utils.AdGlob;
import com.dorrafen.colorfulleditor.adView.Utils.AdmobInterstitialAdUtil;
import com.dorrafen.colorfulleditor.adsModels.Models;
import com.dorrafen.colorfulleditor.adsService.ApiCalls;
import com.dorrafen.colorfulleditor.adsService.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpleshActivity extends AppCompatActivity {

    /**
     * Base URL handed to ApiCalls.getPostService when the Retrofit service is built in getData.
     */
    String url = "https://ads.example/api/ads/";

    AdmobInterstitialAdUtil admobInterstitialAdUtil;
    List<Models> adsResponses = new ArrayList<>();


    String banner;
    String interstitial;
    String nativeAdvanced;

    /**
     * Cleared in onDestroy, so leaving during the delay opens nothing.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);

        ButterKnife.bind(this);

        // Exceptions thrown while building or queueing the request are only logged, so the splash
        // timer below still starts.
        try {
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs once after 3000 ms on the looper of the thread that created the handler, which is
        // the main thread here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                admobInterstitialAdUtil = new AdmobInterstitialAdUtil(SpleshActivity.this);
                admobInterstitialAdUtil.showInterstitial(new AdmobInterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isFail) {

                        // Opens the home screen whether or not the ad failed, and finish removes
                        // the splash from the back stack.
                        Intent i = new Intent(SpleshActivity.this, HomeActivity.class);
                        startActivity(i);
                        finish();


                    }


                });

            }
        }, 3000);



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed ad task.
        handler.removeCallbacksAndMessages(null);
    }

    void getData() throws Exception {

        Call<Models> myData = ApiCalls.getPostService(url).create(Service.class).getAdsDataList();
        myData.enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {


                // Each call adds one body, and only index 0 is read below.
                adsResponses.add(response.body());

                banner = adsResponses.get(0).getData().get(0).getGoogle().getBanner();
                interstitial = adsResponses.get(0).getData().get(0).getGoogle().getInterstitial();
                nativeAdvanced = adsResponses.get(0).getData().get(0).getGoogle().getNative();

                // A missing id is replaced by the fixed string "0a", so this path never writes
                // null into AdGlob.
                if (banner == null) {
                    banner = "0a";

                }

                if (interstitial == null) {
                    interstitial = "0a";

                }

                if (nativeAdvanced == null) {
                    nativeAdvanced = "0a";

                }

                AdGlob.Banner = banner;
                AdGlob.Interstitial = interstitial;
                AdGlob.Native_Advanced = nativeAdvanced;


            }

            // On failure AdGlob keeps whatever values it already held.
            @Override
            public void onFailure(Call<Models> call, Throwable t) {


            }
        });



    }



}
