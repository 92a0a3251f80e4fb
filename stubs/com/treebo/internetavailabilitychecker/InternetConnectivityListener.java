/*
 * Replacement for the InternetAvailabilityChecker library, which no registry here serves: only
 * the members this app calls.
 */
package com.treebo.internetavailabilitychecker;

public interface InternetConnectivityListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
