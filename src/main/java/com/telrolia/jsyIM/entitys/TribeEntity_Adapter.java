/*
 * DBFlow adapter that supplies the creation SQL for the TribeEntity table; the table is created
 * only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class TribeEntity_Adapter extends ModelAdapter<TribeEntity> {
   public TribeEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `TribeEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
