package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.KeyValue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps KeyValue rows of PLAY_RECORD_CLICK_DATA_DB (clicked play records, one row per vid) with
 * a Long key in "_id"; column order, cursor offsets and bind indexes all follow the Properties
 * ordinals.
 */
public class PlayRecordClickDataDBDao extends AbstractDao<KeyValue, Long> {

    public static final String TABLENAME = "PLAY_RECORD_CLICK_DATA_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "key", true, "_id");
        public final static Property Vid = new Property(1, String.class, "value", false, "VID");
    }

    public PlayRecordClickDataDBDao(DaoConfig config) {
        super(config);
    }

    public PlayRecordClickDataDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD_CLICK_DATA_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: key
                "\"VID\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD_CLICK_DATA_DB\"");
    }

    @Override
    public KeyValue readEntity(Cursor cursor, int offset) {
        KeyValue entity = new KeyValue();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValue entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.value = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyValue entity, long rowId) {
        entity.key = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValue entity) {
        stmt.clearBindings();
        if (entity.key != null) {
            stmt.bindLong(1, entity.key);
        }
        if (entity.value != null) {
            stmt.bindString(2, entity.value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValue entity) {
        stmt.clearBindings();
        if (entity.key != null) {
            stmt.bindLong(1, entity.key);
        }
        if (entity.value != null) {
            stmt.bindString(2, entity.value);
        }
    }

    @Override
    public Long getKey(KeyValue entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    public boolean hasKey(KeyValue entity) {
        return entity.key != null;
    }
}
