package com.raizlabs.android.dbflow.structure.database;

/** Stand-in for DBFlow's DatabaseHelperListener; no caller here sets one. */
public interface DatabaseHelperListener {
}
