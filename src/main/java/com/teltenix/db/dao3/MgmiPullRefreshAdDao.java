package com.teltenix.db.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalreria.AdResourceRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AdResourceRecord rows of MGMI_PULL_REFRESH_AD (the pull-to-refresh ad resources)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class MgmiPullRefreshAdDao extends AbstractDao<AdResourceRecord, Long> {

    public static final String TABLENAME = "MGMI_PULL_REFRESH_AD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
    }

    public MgmiPullRefreshAdDao(DaoConfig config) {
        super(config);
    }

    public MgmiPullRefreshAdDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MGMI_PULL_REFRESH_AD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"STATE\" INTEGER NOT NULL," + // 1: state
                "\"PATH\" TEXT);"); // 2: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MGMI_PULL_REFRESH_AD\"");
    }

    @Override
    public AdResourceRecord readEntity(Cursor cursor, int offset) {
        AdResourceRecord entity = new AdResourceRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdResourceRecord entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.state = cursor.getInt(offset + 1);
        entity.path = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(AdResourceRecord entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdResourceRecord entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.state);
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdResourceRecord entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        stmt.bindLong(2, entity.state);
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
    }

    @Override
    public Long getKey(AdResourceRecord entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AdResourceRecord entity) {
        return entity.id != null;
    }
}
