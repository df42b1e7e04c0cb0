/*
 * getHelper is synchronized, so concurrent first calls still run createHelper only once, and
 * getModelAdapters returns a new list in the order the adapters were put in.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseHelperListener;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DBFlow's BaseDatabaseDefinition (no registry serves DBFlow 4): what a generated
 * database definition fills in and overrides, and the open helper that it builds, made once.
 */
public abstract class BaseDatabaseDefinition {

    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    protected DatabaseHelperListener internalHelperListener;
    private OpenHelper helper;

    public abstract OpenHelper createHelper();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public List<ModelAdapter<?>> getModelAdapters() {
        return new ArrayList<>(modelAdapters.values());
    }

    public synchronized OpenHelper getHelper() {
        if (helper == null) {
            helper = createHelper();
        }
        return helper;
    }
}
