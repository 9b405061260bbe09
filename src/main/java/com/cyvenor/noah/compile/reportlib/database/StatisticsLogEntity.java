package com.cyvenor.noah.compile.reportlib.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored report of the noah_statistcs table: its action, its serialized parameters and when it
 * was saved (the time defaults to the moment the row is made).
 */
@Entity(tableName = "noah_statistcs")
public class StatisticsLogEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "action")
    private int action;

    @ColumnInfo(name = "param", typeAffinity = ColumnInfo.BLOB)
    private byte[] param;

    @ColumnInfo(name = "time")
    private long time = System.currentTimeMillis();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public byte[] getParam() {
        return param;
    }

    public void setParam(byte[] param) {
        this.param = param;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
