package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.GrayModeFlags;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GrayModeFlags rows of GRAY_MODE_ENTITY_DB (gray-mode flags per key) with a String key
 * in "KEY"; column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class GrayModeEntityDBDao extends AbstractDao<GrayModeFlags, String> {

    public static final String TABLENAME = "GRAY_MODE_ENTITY_DB";

    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Enabled = new Property(1, Boolean.class, "enabled", false, "ENABLED");
        public final static Property Visible = new Property(2, Boolean.class, "visible", false, "VISIBLE");
    }

    public GrayModeEntityDBDao(DaoConfig config) {
        super(config);
    }

    public GrayModeEntityDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAY_MODE_ENTITY_DB\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL," + // 0: key
                "\"ENABLED\" INTEGER," + // 1: enabled
                "\"VISIBLE\" INTEGER);"); // 2: visible
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAY_MODE_ENTITY_DB\"");
    }

    @Override
    public GrayModeFlags readEntity(Cursor cursor, int offset) {
        GrayModeFlags entity = new GrayModeFlags();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrayModeFlags entity, int offset) {
        entity.key = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.enabled = cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0;
        entity.visible = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected final String updateKeyAfterInsert(GrayModeFlags entity, long rowId) {
        return entity.key;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrayModeFlags entity) {
        stmt.clearBindings();
        if (entity.key != null) {
            stmt.bindString(1, entity.key);
        }
        if (entity.enabled != null) {
            stmt.bindLong(2, entity.enabled ? 1L : 0L);
        }
        if (entity.visible != null) {
            stmt.bindLong(3, entity.visible ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrayModeFlags entity) {
        stmt.clearBindings();
        if (entity.key != null) {
            stmt.bindString(1, entity.key);
        }
        if (entity.enabled != null) {
            stmt.bindLong(2, entity.enabled ? 1L : 0L);
        }
        if (entity.visible != null) {
            stmt.bindLong(3, entity.visible ? 1L : 0L);
        }
    }

    @Override
    public String getKey(GrayModeFlags entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    public boolean hasKey(GrayModeFlags entity) {
        return entity.key != null;
    }
}
