/*
 * Reads and writes the full-screen ad display time as a string in the default SharedPreferences,
 * under the key defined in StringUtil. sharedClass builds a new wrapper on each call.
 */
package com.dorrafen.colorfulleditor.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorrafen.colorfulleditor.utils.StringUtil;

public class AccountProvider {

    private static final String IS_SELECTED = "key_Selected";
    private final SharedPreferences sharedPreferences;

    public static AccountProvider sharedClass(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new AccountProvider(sharedPreferences);
    }

    public AccountProvider(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setTime(String time) {
        // apply commits to memory at once and writes to disk in the background.
        sharedPreferences.edit().putString(StringUtil.FULLSCREEN_AD_DISPAY_TIME, time).apply();
    }

    public String getTime() {
        // Returns "" when no time has been stored yet.
        return sharedPreferences.getString(StringUtil.FULLSCREEN_AD_DISPAY_TIME, "");
    }




}
