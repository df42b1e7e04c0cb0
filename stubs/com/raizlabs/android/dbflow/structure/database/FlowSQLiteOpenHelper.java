package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Stand-in for DBFlow's FlowSQLiteOpenHelper: opens the definition's database, in a file named
 * after it or in memory, at its version, and creates each table from its adapter.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {

    private final BaseDatabaseDefinition definition;

    public FlowSQLiteOpenHelper(BaseDatabaseDefinition definition, DatabaseHelperListener listener) {
        super(FlowManager.getContext(), definition.isInMemory() ? null : definition.getDatabaseName() + ".db",
                null, definition.getDatabaseVersion());
        this.definition = definition;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(definition.isForeignKeysSupported());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only reruns each adapter's creation query, whereas DBFlow's helper also runs the
        // database's migrations on an upgrade.
        onCreate(db);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
