/*
 * DBFlow adapter that supplies the creation SQL for the PersonEntity table; the table is created
 * only if missing, so existing rows are kept.
 */
package com.telrolia.jsyIM.entitys;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class PersonEntity_Adapter extends ModelAdapter<PersonEntity> {
   public PersonEntity_Adapter(DatabaseHolder holder) {
   }

   @Override
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `PersonEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)";
   }
}
