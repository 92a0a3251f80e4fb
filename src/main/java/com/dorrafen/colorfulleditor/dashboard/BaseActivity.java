/*
 * Base activity that creates the account provider and the Firebase Analytics instance in onCreate.
 * It offers subclasses a click throttle, event logging and storage permission checks, which they
 * may override. Subclasses must call super.onCreate before using firebaseAnalytics or
 * accountProvider.
 */
package com.dorrafen.colorfulleditor.dashboard;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorrafen.colorfulleditor.provider.AccountProvider;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseActivity extends AppCompatActivity {

    public FirebaseAnalytics firebaseAnalytics;

    public boolean processExecuting = false;
    public boolean isInterstitialLoaded = false;
    ProgressDialog pd;
    AccountProvider accountProvider;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountProvider = AccountProvider.sharedClass(this);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Returns true and sets processExecuting for 1500 ms, and any call inside that window returns
     * false. For example, calls at 0 ms and 1000 ms give true then false, and a call at 1600 ms
     * gives true again. new Handler() binds to the calling thread's looper, so this must be called
     * on a looper thread such as the UI thread.
     */
    public boolean checkClickValidation() {
        if (processExecuting)
            return false;
        processExecuting = true;

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        }, 1500);
        return true;
    }

    /**
     * The app name is used both as the event name and as the "appname" parameter of the event.
     */
    public void sendClickEvent(String appname) {
        Bundle bundle = new Bundle();
        bundle.putString("appname", appname);
        Log.d("FireBaseEvent-----", appname.toString());
        firebaseAnalytics.logEvent(appname, bundle);
    }

    /**
     * When either storage permission is missing, this requests both with code 200 and returns
     * false; the grant arrives asynchronously, so callers must retry after the result.
     */
    public boolean allowStoragePermission() {
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
            return false;
        }
        return true;
    }

    public boolean checkPermission() {
        int state1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int state2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return state1 == PackageManager.PERMISSION_GRANTED
                && state2 == PackageManager.PERMISSION_GRANTED;
    }
}
