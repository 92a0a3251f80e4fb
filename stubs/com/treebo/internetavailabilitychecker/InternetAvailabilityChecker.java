/*
 * Replacement for the InternetAvailabilityChecker library, which no registry here serves: only
 * the members this app calls. It watches the system's connectivity broadcasts and tells each
 * listener whether the active network is connected.
 */
package com.treebo.internetavailabilitychecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class InternetAvailabilityChecker {
    private static InternetAvailabilityChecker instance;

    private final List<InternetConnectivityListener> listeners = new ArrayList<>();

    private InternetAvailabilityChecker(Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnected();
                for (InternetConnectivityListener listener : new ArrayList<>(listeners)) {
                    listener.onInternetConnectivityChanged(isConnected);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Starts watching; the application calls this once, before any getInstance().
     */
    public static void init(Context context) {
        instance = new InternetAvailabilityChecker(context.getApplicationContext());
    }

    public static InternetAvailabilityChecker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("InternetAvailabilityChecker.init(Context) was not called");
        }
        return instance;
    }

    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
    }

    public void removeInternetConnectivityChangeListener(InternetConnectivityListener listener) {
        listeners.remove(listener);
    }
}
