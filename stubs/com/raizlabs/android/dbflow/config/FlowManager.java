package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Stand-in for DBFlow's FlowManager: init loads the generated holder and opens each of its
 * databases.
 */
public class FlowManager {

    private static Context context;

    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        for (BaseDatabaseDefinition definition : new GeneratedDatabaseHolder().getDatabaseDefinitions()) {
            definition.getHelper().getDatabase();
        }
    }

    public static Context getContext() {
        return context;
    }
}
