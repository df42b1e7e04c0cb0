/*
 * DBFlow adapter that supplies the creation SQL for the MemberEntity table; the table is created
 * only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class MemberEntity_Adapter extends ModelAdapter<MemberEntity> {
   public MemberEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `MemberEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
