/*
 * Registers eight entity tables with one database definition and reports that database's fixed
 * settings. The constructor first binds each entity class to this definition in the shared
 * DatabaseHolder, then records it in three inherited structures: the model list, the name-to-class
 * lookup and the class-to-adapter map. Every adapter is built with the same holder. createHelper
 * passes this definition and the inherited internalHelperListener to FlowSQLiteOpenHelper, which
 * reads the settings reported by the getters below.
 */
package com.raizlabs.android.dbflow.config;

import com.telrolia.jsyIM.entitys.CacheGroupEntity;
import com.telrolia.jsyIM.entitys.CacheGroupEntity_Adapter;
import com.telrolia.jsyIM.entitys.CacheMemberEntity;
import com.telrolia.jsyIM.entitys.CacheMemberEntity_Adapter;
import com.telrolia.jsyIM.entitys.CachePersonEntity;
import com.telrolia.jsyIM.entitys.CachePersonEntity_Adapter;
import com.telrolia.jsyIM.entitys.CacheTribeEntity;
import com.telrolia.jsyIM.entitys.CacheTribeEntity_Adapter;
import com.telrolia.jsyIM.entitys.GroupEntity;
import com.telrolia.jsyIM.entitys.GroupEntity_Adapter;
import com.telrolia.jsyIM.entitys.MemberEntity;
import com.telrolia.jsyIM.entitys.MemberEntity_Adapter;
import com.telrolia.jsyIM.entitys.PersonEntity;
import com.telrolia.jsyIM.entitys.PersonEntity_Adapter;
import com.telrolia.jsyIM.entitys.TribeEntity;
import com.telrolia.jsyIM.entitys.TribeEntity_Adapter;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.OpenHelper;

public final class AppDateBasedateBase7_Database extends BaseDatabaseDefinition {
   /**
    * The holder bindings come first, so any lookup from one of these entity classes resolves to
    * this definition. Each entity then gets the same three steps in the same order, which keeps
    * the model list, the name map and the adapter map holding exactly the same eight classes.
    */
   public AppDateBasedateBase7_Database(DatabaseHolder holder) {
      holder.putDatabaseForTable(GroupEntity.class, this);
      holder.putDatabaseForTable(CacheGroupEntity.class, this);
      holder.putDatabaseForTable(CachePersonEntity.class, this);
      holder.putDatabaseForTable(MemberEntity.class, this);
      holder.putDatabaseForTable(CacheTribeEntity.class, this);
      holder.putDatabaseForTable(PersonEntity.class, this);
      holder.putDatabaseForTable(CacheMemberEntity.class, this);
      holder.putDatabaseForTable(TribeEntity.class, this);
      this.models.add(GroupEntity.class);
      // The key is the class's simple name. A name lookup such as "TribeEntity" returns
      // TribeEntity.class, while a name not registered here finds no entry.
      this.modelTableNames.put("GroupEntity", GroupEntity.class);
      this.modelAdapters.put(GroupEntity.class, new GroupEntity_Adapter(holder));
      this.models.add(CacheGroupEntity.class);
      this.modelTableNames.put("CacheGroupEntity", CacheGroupEntity.class);
      this.modelAdapters.put(CacheGroupEntity.class, new CacheGroupEntity_Adapter(holder));
      this.models.add(CachePersonEntity.class);
      this.modelTableNames.put("CachePersonEntity", CachePersonEntity.class);
      this.modelAdapters.put(CachePersonEntity.class, new CachePersonEntity_Adapter(holder));
      this.models.add(MemberEntity.class);
      this.modelTableNames.put("MemberEntity", MemberEntity.class);
      this.modelAdapters.put(MemberEntity.class, new MemberEntity_Adapter(holder));
      this.models.add(CacheTribeEntity.class);
      this.modelTableNames.put("CacheTribeEntity", CacheTribeEntity.class);
      this.modelAdapters.put(CacheTribeEntity.class, new CacheTribeEntity_Adapter(holder));
      this.models.add(PersonEntity.class);
      this.modelTableNames.put("PersonEntity", PersonEntity.class);
      this.modelAdapters.put(PersonEntity.class, new PersonEntity_Adapter(holder));
      this.models.add(CacheMemberEntity.class);
      this.modelTableNames.put("CacheMemberEntity", CacheMemberEntity.class);
      this.modelAdapters.put(CacheMemberEntity.class, new CacheMemberEntity_Adapter(holder));
      this.models.add(TribeEntity.class);
      this.modelTableNames.put("TribeEntity", TribeEntity.class);
      this.modelAdapters.put(TribeEntity.class, new TribeEntity_Adapter(holder));
   }

   @Override
   public final OpenHelper createHelper() {
      // A new helper object is returned on every call, and the listener it receives is the one
      // this definition inherits.
      return new FlowSQLiteOpenHelper(this, this.internalHelperListener);
   }

   @Override
   public final boolean areConsistencyChecksEnabled() {
      return false;
   }

   @Override
   public final boolean backupEnabled() {
      return false;
   }

   @Override
   public final String getDatabaseName() {
      // This name identifies which database the helper opens, so changing it points the app at a
      // different database and leaves the old one's data behind.
      return "dateBase7";
   }

   @Override
   public final int getDatabaseVersion() {
      // SQLiteOpenHelper compares this number with the version stored in an existing database
      // file. Raising it, for example from 15 to 16, makes an older file go through the upgrade
      // path when it opens.
      return 15;
   }

   @Override
   public final boolean isForeignKeysSupported() {
      return false;
   }

   @Override
   public final boolean isInMemory() {
      // Returning false means the database is stored on disk rather than held only in memory, so
      // its data is kept after the process ends.
      return false;
   }
}
