package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.DynamicUpRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DynamicUpRecord rows of DYNAMIC_UP_ENTITY_DB (dynamic "up" marks) with a Long key in
 * "_id"; column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class DynamicUpEntityDBDao extends AbstractDao<DynamicUpRecord, Long> {

    public static final String TABLENAME = "DYNAMIC_UP_ENTITY_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Label = new Property(1, String.class, "label", false, "LABEL");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public DynamicUpEntityDBDao(DaoConfig config) {
        super(config);
    }

    public DynamicUpEntityDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_UP_ENTITY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: recordId
                "\"LABEL\" TEXT," + // 1: label
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_UP_ENTITY_DB\"");
    }

    @Override
    public DynamicUpRecord readEntity(Cursor cursor, int offset) {
        DynamicUpRecord entity = new DynamicUpRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DynamicUpRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(DynamicUpRecord entity, long rowId) {
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicUpRecord entity) {
        stmt.clearBindings();
        if (entity.recordId != null) {
            stmt.bindLong(1, entity.recordId);
        }
        if (entity.label != null) {
            stmt.bindString(2, entity.label);
        }
        if (entity.value != null) {
            stmt.bindString(3, entity.value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicUpRecord entity) {
        stmt.clearBindings();
        if (entity.recordId != null) {
            stmt.bindLong(1, entity.recordId);
        }
        if (entity.label != null) {
            stmt.bindString(2, entity.label);
        }
        if (entity.value != null) {
            stmt.bindString(3, entity.value);
        }
    }

    @Override
    public Long getKey(DynamicUpRecord entity) {
        return entity != null ? entity.recordId : null;
    }

    @Override
    public boolean hasKey(DynamicUpRecord entity) {
        return entity.recordId != null;
    }
}
