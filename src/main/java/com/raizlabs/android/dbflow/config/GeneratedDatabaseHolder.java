/*
 * Registers the app's database definition with DBFlow by constructing it with this holder.
 */
package com.raizlabs.android.dbflow.config;

/** Holds the app's database definitions, as DBFlow generates it. */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
   public GeneratedDatabaseHolder() {
      new AppDateBasedateBase7_Database(this);
   }
}
