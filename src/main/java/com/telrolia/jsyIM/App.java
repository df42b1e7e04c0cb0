/*
 * Initializes DBFlow once at each process start; DBFlow must be initialized before any of its
 * tables is read or written.
 */
package com.telrolia.jsyIM;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

/** The application: opens the local database when the app starts. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
