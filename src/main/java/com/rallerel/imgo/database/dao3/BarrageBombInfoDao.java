package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.BarrageBombInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BarrageBombInfo rows of BARRAGE_BOMB_INFO (barrage bomb marks, one row per bombed
 * barrage id) with a Long key in "_id"; column order, cursor offsets and bind indexes all
 * follow the Properties ordinals.
 */
public class BarrageBombInfoDao extends AbstractDao<BarrageBombInfo, Long> {

    public static final String TABLENAME = "BARRAGE_BOMB_INFO";

    public static class Properties {
        public final static Property BarrageId = new Property(0, Long.class, "barrageId", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property time = new Property(2, long.class, "time", false, "TIME");
    }

    public BarrageBombInfoDao(DaoConfig config) {
        super(config);
    }

    public BarrageBombInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BARRAGE_BOMB_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: barrageId
                "\"UID\" TEXT," + // 1: uid
                "\"TIME\" INTEGER NOT NULL);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARRAGE_BOMB_INFO\"");
    }

    @Override
    public BarrageBombInfo readEntity(Cursor cursor, int offset) {
        BarrageBombInfo entity = new BarrageBombInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BarrageBombInfo entity, int offset) {
        entity.barrageId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.time = cursor.getLong(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(BarrageBombInfo entity, long rowId) {
        entity.barrageId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BarrageBombInfo entity) {
        stmt.clearBindings();
        if (entity.barrageId != null) {
            stmt.bindLong(1, entity.barrageId);
        }
        if (entity.uid != null) {
            stmt.bindString(2, entity.uid);
        }
        stmt.bindLong(3, entity.time);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BarrageBombInfo entity) {
        stmt.clearBindings();
        if (entity.barrageId != null) {
            stmt.bindLong(1, entity.barrageId);
        }
        if (entity.uid != null) {
            stmt.bindString(2, entity.uid);
        }
        stmt.bindLong(3, entity.time);
    }

    @Override
    public Long getKey(BarrageBombInfo entity) {
        return entity != null ? entity.barrageId : null;
    }

    @Override
    public boolean hasKey(BarrageBombInfo entity) {
        return entity.barrageId != null;
    }
}
