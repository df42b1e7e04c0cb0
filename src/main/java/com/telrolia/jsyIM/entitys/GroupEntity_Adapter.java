/*
 * DBFlow adapter that supplies the creation SQL for the GroupEntity table; the table is created
 * only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class GroupEntity_Adapter extends ModelAdapter<GroupEntity> {
   public GroupEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `GroupEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
