package com.teltenix.db.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalreria.OfflineAdRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OfflineAdRecord rows of MGMI_OFFLINE_AD (the offline ads stored for playing without a network)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class MgmiOfflineAdDao extends AbstractDao<OfflineAdRecord, Long> {

    public static final String TABLENAME = "MGMI_OFFLINE_AD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public MgmiOfflineAdDao(DaoConfig config) {
        super(config);
    }

    public MgmiOfflineAdDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MGMI_OFFLINE_AD\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"PATH\" TEXT," + // 2: path
                "\"TIMESTAMP\" INTEGER);"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MGMI_OFFLINE_AD\"");
    }

    @Override
    public OfflineAdRecord readEntity(Cursor cursor, int offset) {
        OfflineAdRecord entity = new OfflineAdRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineAdRecord entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.type = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.path = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.timestamp = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineAdRecord entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfflineAdRecord entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.type != null) {
            stmt.bindLong(2, entity.type);
        }
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(4, entity.timestamp);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfflineAdRecord entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.type != null) {
            stmt.bindLong(2, entity.type);
        }
        if (entity.path != null) {
            stmt.bindString(3, entity.path);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(4, entity.timestamp);
        }
    }

    @Override
    public Long getKey(OfflineAdRecord entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(OfflineAdRecord entity) {
        return entity.id != null;
    }
}
