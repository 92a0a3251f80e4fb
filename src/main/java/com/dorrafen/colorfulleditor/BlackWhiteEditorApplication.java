/*
 * Runs at app start. It gets the Firebase Analytics instance, switches data collection on, and
 * initializes InternetAvailabilityChecker with this application before any screen opens.
 */
package com.dorrafen.colorfulleditor;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

public class BlackWhiteEditorApplication extends Application {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        InternetAvailabilityChecker.init(this);
    }
}
