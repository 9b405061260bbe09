/*
 * Room DAO for the noah_statistcs table. It reads all rows, the first row, rows for a set of ids
 * or a single id, and it inserts, deletes and updates rows matched by the entity's id.
 */
package com.cyvenor.noah.compile.reportlib.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface StatisticsDao {
    @Query("SELECT * FROM noah_statistcs")
    List<StatisticsLogEntity> findAll();

    /**
     * With LIMIT 1 and no ORDER BY, SQL does not fix which row is returned.
     */
    @Query("SELECT * FROM noah_statistcs LIMIT 1")
    StatisticsLogEntity findFirst();

    @Query("SELECT * FROM noah_statistcs WHERE id IN (:ids)")
    List<StatisticsLogEntity> findByIds(int[] ids);

    @Query("SELECT * FROM noah_statistcs WHERE id == :id LIMIT 1")
    StatisticsLogEntity findById(int id);

    @Insert
    void insert(StatisticsLogEntity... logEntities);

    @Delete
    void delete(StatisticsLogEntity logEntity);

    @Update
    void update(StatisticsLogEntity logEntity);
}
