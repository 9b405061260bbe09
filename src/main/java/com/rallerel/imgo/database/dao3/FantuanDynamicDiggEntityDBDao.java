package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.FantuanDiggRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FantuanDiggRecord rows of FANTUAN_DYNAMIC_DIGG_ENTITY_DB (fantuan dynamic digg marks)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class FantuanDynamicDiggEntityDBDao extends AbstractDao<FantuanDiggRecord, Long> {

    public static final String TABLENAME = "FANTUAN_DYNAMIC_DIGG_ENTITY_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Label = new Property(1, String.class, "label", false, "LABEL");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public FantuanDynamicDiggEntityDBDao(DaoConfig config) {
        super(config);
    }

    public FantuanDynamicDiggEntityDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FANTUAN_DYNAMIC_DIGG_ENTITY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: recordId
                "\"LABEL\" TEXT," + // 1: label
                "\"VALUE\" TEXT);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FANTUAN_DYNAMIC_DIGG_ENTITY_DB\"");
    }

    @Override
    public FantuanDiggRecord readEntity(Cursor cursor, int offset) {
        FantuanDiggRecord entity = new FantuanDiggRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FantuanDiggRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.label = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(FantuanDiggRecord entity, long rowId) {
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FantuanDiggRecord entity) {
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
    protected final void bindValues(DatabaseStatement stmt, FantuanDiggRecord entity) {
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
    public Long getKey(FantuanDiggRecord entity) {
        return entity != null ? entity.recordId : null;
    }

    @Override
    public boolean hasKey(FantuanDiggRecord entity) {
        return entity.recordId != null;
    }
}
