/*
 * Singleton over the private SharedPreferences file "jsyIM". getInstance(Context) binds it to the
 * application context and must run before the no-argument getInstance, which otherwise returns
 * null. Writes use apply(), so a value is readable at once, while the disk write happens later.
 */
package com.telrolia.jsyIM.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences store: what one screen writes, another reads.
 */
public class SharePreferenceUtil {

    private static SharePreferenceUtil instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharePreferenceUtil(Context context) {
        // Holds the application context, which getInstance compares to detect a new Application.
        this.context = context;
        preferences = context.getSharedPreferences("jsyIM", Context.MODE_PRIVATE);
    }

    /** Creates the store for this application, or returns the one it already has. */
    public static synchronized SharePreferenceUtil getInstance(Context context) {
        // A different application context, such as a fresh Application in a test, gets a new
        // instance instead of one tied to the old context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharePreferenceUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns the store created by {@link #getInstance(Context)}. */
    public static SharePreferenceUtil getInstance() {
        return instance;
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
