/*
 * Room declaration of the statistics database at schema version 1, with one log entity table and
 * its DAO accessor.
 */
package com.cyvenor.noah.compile.reportlib.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {StatisticsLogEntity.class}, version = 1)
public abstract class NoahDatabase extends RoomDatabase {
    public abstract StatisticsDao statisticsDao();
}
