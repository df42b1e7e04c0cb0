/*
 * DBFlow adapter that supplies the creation SQL for the CacheGroupEntity table; the table is
 * created only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CacheGroupEntity_Adapter extends ModelAdapter<CacheGroupEntity> {
   public CacheGroupEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `CacheGroupEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
