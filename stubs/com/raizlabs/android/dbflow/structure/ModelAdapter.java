package com.raizlabs.android.dbflow.structure;

/** Stand-in for DBFlow's ModelAdapter: maps an entity class to its table. */
public abstract class ModelAdapter<T> {

    public abstract String getCreationQuery();
}
