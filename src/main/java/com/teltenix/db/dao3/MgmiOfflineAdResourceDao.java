package com.teltenix.db.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalreria.PullRefreshAd;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps PullRefreshAd rows of MGMI_OFFLINE_AD_RESOURCE (the downloaded resources of the offline ads)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class MgmiOfflineAdResourceDao extends AbstractDao<PullRefreshAd, Long> {

    public static final String TABLENAME = "MGMI_OFFLINE_AD_RESOURCE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, Long.class, "sourceId", false, "SOURCE_ID");
        public final static Property TargetId = new Property(2, Long.class, "targetId", false, "TARGET_ID");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property ExpireTime = new Property(5, Long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property Status = new Property(6, Long.class, "status", false, "STATUS");
    }

    public MgmiOfflineAdResourceDao(DaoConfig config) {
        super(config);
    }

    public MgmiOfflineAdResourceDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MGMI_OFFLINE_AD_RESOURCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SOURCE_ID\" INTEGER," + // 1: sourceId
                "\"TARGET_ID\" INTEGER," + // 2: targetId
                "\"URL\" TEXT," + // 3: url
                "\"NAME\" TEXT," + // 4: name
                "\"EXPIRE_TIME\" INTEGER," + // 5: expireTime
                "\"STATUS\" INTEGER);"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MGMI_OFFLINE_AD_RESOURCE\"");
    }

    @Override
    public PullRefreshAd readEntity(Cursor cursor, int offset) {
        PullRefreshAd entity = new PullRefreshAd();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PullRefreshAd entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sourceId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.targetId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.expireTime = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.status = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(PullRefreshAd entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PullRefreshAd entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.sourceId != null) {
            stmt.bindLong(2, entity.sourceId);
        }
        if (entity.targetId != null) {
            stmt.bindLong(3, entity.targetId);
        }
        if (entity.url != null) {
            stmt.bindString(4, entity.url);
        }
        if (entity.name != null) {
            stmt.bindString(5, entity.name);
        }
        if (entity.expireTime != null) {
            stmt.bindLong(6, entity.expireTime);
        }
        if (entity.status != null) {
            stmt.bindLong(7, entity.status);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PullRefreshAd entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.sourceId != null) {
            stmt.bindLong(2, entity.sourceId);
        }
        if (entity.targetId != null) {
            stmt.bindLong(3, entity.targetId);
        }
        if (entity.url != null) {
            stmt.bindString(4, entity.url);
        }
        if (entity.name != null) {
            stmt.bindString(5, entity.name);
        }
        if (entity.expireTime != null) {
            stmt.bindLong(6, entity.expireTime);
        }
        if (entity.status != null) {
            stmt.bindLong(7, entity.status);
        }
    }

    @Override
    public Long getKey(PullRefreshAd entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(PullRefreshAd entity) {
        return entity.id != null;
    }
}
