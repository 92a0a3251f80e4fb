/*
 * Static helpers for connectivity, the media scanner and file paths. Both folder paths end with
 * the separator, so a file name can be appended directly, as getExternalOutputFileName does with a
 * millisecond timestamp and .jpg.
 */
package com.dorrafen.colorfulleditor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks the media scanner to read the file again, so galleries show a new file and drop a
     * deleted one.
     */
    public static void broadcastForFileSave(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static String getCacheDirectoryPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getDateString() {
        // Locale.US keeps the digits ASCII on any device. The milliseconds part separates names
        // made within one second, but two calls in the same millisecond give the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * The creations folder: the app's external pictures folder, made when missing.
     */
    public static String getExternalDirectoryPath(Context context) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The result is ignored; mkdirs also returns false when the folder already exists.
        directory.mkdirs();
        return directory.getAbsolutePath() + File.separator;
    }

    public static String getExternalOutputFileName(Context context) {
        return getExternalDirectoryPath(context) + getDateString() + ".jpg";
    }
}
