package com.dorrafen.colorfulleditor.service;

import android.os.Handler;
import android.os.Looper;

import com.dorrafen.colorfulleditor.utils.StringUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppCenterClient {

    /**
     * The system property colorfulleditor.appcenter.url, when set, points the client at another
     * server, such as one on this machine.
     */
    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("colorfulleditor.appcenter.url", StringUtil.APP_CENTER_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
