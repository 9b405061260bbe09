package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.FavoriteRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FavoriteRecord rows of FAVORITE (favorites) with a Long key in "_id"; column order,
 * cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class FavoriteDao extends AbstractDao<FavoriteRecord, Long> {

    public static final String TABLENAME = "FAVORITE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(2, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Count = new Property(4, Integer.class, "count", false, "COUNT");
    }

    public FavoriteDao(DaoConfig config) {
        super(config);
    }

    public FavoriteDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: recordId
                "\"TITLE\" TEXT," + // 1: title
                "\"SUBTITLE\" TEXT," + // 2: subtitle
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"COUNT\" INTEGER);"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"");
    }

    @Override
    public FavoriteRecord readEntity(Cursor cursor, int offset) {
        FavoriteRecord entity = new FavoriteRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteRecord entity, int offset) {
        entity.recordId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.subtitle = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.timestamp = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.count = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteRecord entity, long rowId) {
        entity.recordId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteRecord entity) {
        stmt.clearBindings();
        if (entity.recordId != null) {
            stmt.bindLong(1, entity.recordId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.subtitle != null) {
            stmt.bindString(3, entity.subtitle);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(4, entity.timestamp);
        }
        if (entity.count != null) {
            stmt.bindLong(5, entity.count);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteRecord entity) {
        stmt.clearBindings();
        if (entity.recordId != null) {
            stmt.bindLong(1, entity.recordId);
        }
        if (entity.title != null) {
            stmt.bindString(2, entity.title);
        }
        if (entity.subtitle != null) {
            stmt.bindString(3, entity.subtitle);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(4, entity.timestamp);
        }
        if (entity.count != null) {
            stmt.bindLong(5, entity.count);
        }
    }

    @Override
    public Long getKey(FavoriteRecord entity) {
        return entity != null ? entity.recordId : null;
    }

    @Override
    public boolean hasKey(FavoriteRecord entity) {
        return entity.recordId != null;
    }
}
