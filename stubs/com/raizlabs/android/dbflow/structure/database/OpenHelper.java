package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for DBFlow's OpenHelper: opens a database definition's database. */
public interface OpenHelper {

    /**
     * This stub declares only getDatabase, unlike DBFlow's interface, which also declares backup,
     * integrity and close methods.
     */
    SQLiteDatabase getDatabase();
}
