/*
 * Checks that starting the app opens dateBase7.db at version 15 with all eight entity tables, and
 * that running App.onCreate again keeps the existing rows.
 */
package com.telrolia.jsyIM;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void appStartOpensDateBase7AndKeepsItsRows() {
        Application app = RuntimeEnvironment.getApplication();
        String path = app.getDatabasePath("dateBase7.db").getPath();
        // Robolectric has already run App.onCreate, so the file exists; flag 0 is
        // SQLiteDatabase.OPEN_READWRITE.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, 0);
        assertEquals(15, db.getVersion());
        assertEquals(8, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('GroupEntity', 'CacheGroupEntity', 'PersonEntity', 'CachePersonEntity', 'MemberEntity', "
                + "'CacheMemberEntity', 'TribeEntity', 'CacheTribeEntity')", null));
        db.execSQL("INSERT INTO TribeEntity DEFAULT VALUES");
        db.close();

        // Initializing again must not recreate the tables: the row inserted above has to survive,
        // which gives a count of 1.
        app.onCreate();
        db = SQLiteDatabase.openDatabase(path, null, 0);
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM TribeEntity", null));
    }
}
