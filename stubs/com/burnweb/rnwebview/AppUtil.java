package com.burnweb.rnwebview;

import android.content.Context;

/** Replacement for AppUtil of com.burnweb.rnwebview, which no registry serves: the app's label. */
public class AppUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
