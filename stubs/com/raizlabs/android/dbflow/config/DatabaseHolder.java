/*
 * Putting the same table twice replaces its definition, and the returned set holds each definition
 * once.
 */
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for DBFlow's DatabaseHolder: which database definition each entity class belongs to. */
public abstract class DatabaseHolder {

    protected final Map<Class<?>, BaseDatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, BaseDatabaseDefinition definition) {
        databaseDefinitionMap.put(table, definition);
    }

    public Set<BaseDatabaseDefinition> getDatabaseDefinitions() {
        return new LinkedHashSet<>(databaseDefinitionMap.values());
    }
}
