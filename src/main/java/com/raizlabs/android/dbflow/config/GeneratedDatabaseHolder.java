package com.raizlabs.android.dbflow.config;

/**
 * The holder FlowManager.init(Context) loads: it registers the app's one database definition,
 * whose constructor adds every table to this holder.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // The constructor registers the database with this holder, so the new instance needs no
    // reference.
    new SportsDatabaseSportsDatabase_Database(this);
  }
}
