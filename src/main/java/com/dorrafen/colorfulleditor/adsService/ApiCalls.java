package com.dorrafen.colorfulleditor.adsService;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCalls {

    /**
     * The system property colorfulleditor.ads.url, when set, replaces url, so that a run can use
     * an ads config server on this machine.
     */
    public static Retrofit getPostService(String url) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("colorfulleditor.ads.url", url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
