/*
 * DBFlow adapter that supplies the creation SQL for the CacheMemberEntity table; the table is
 * created only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CacheMemberEntity_Adapter extends ModelAdapter<CacheMemberEntity> {
   public CacheMemberEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `CacheMemberEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
