package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FantuanCaogaoDataDB rows of FANTUAN_CAOGAO_DATA_DB (fantuan drafts) with a Long key in
 * "_id"; column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class FantuanCaogaoDataDBDao extends AbstractDao<FantuanCaogaoDataDB, Long> {

    public static final String TABLENAME = "FANTUAN_CAOGAO_DATA_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property SortKey = new Property(3, Long.class, "sortKey", false, "SORT_KEY");
    }

    public FantuanCaogaoDataDBDao(DaoConfig config) {
        super(config);
    }

    public FantuanCaogaoDataDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FANTUAN_CAOGAO_DATA_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"CHANNEL_ID\" TEXT," + // 1: channelId
                "\"TYPE\" TEXT," + // 2: type
                "\"SORT_KEY\" INTEGER);"); // 3: sortKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FANTUAN_CAOGAO_DATA_DB\"");
    }

    @Override
    public FantuanCaogaoDataDB readEntity(Cursor cursor, int offset) {
        FantuanCaogaoDataDB entity = new FantuanCaogaoDataDB();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FantuanCaogaoDataDB entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.type = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sortKey = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(FantuanCaogaoDataDB entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FantuanCaogaoDataDB entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.channelId != null) {
            stmt.bindString(2, entity.channelId);
        }
        if (entity.type != null) {
            stmt.bindString(3, entity.type);
        }
        if (entity.sortKey != null) {
            stmt.bindLong(4, entity.sortKey);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FantuanCaogaoDataDB entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.channelId != null) {
            stmt.bindString(2, entity.channelId);
        }
        if (entity.type != null) {
            stmt.bindString(3, entity.type);
        }
        if (entity.sortKey != null) {
            stmt.bindLong(4, entity.sortKey);
        }
    }

    @Override
    public Long getKey(FantuanCaogaoDataDB entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(FantuanCaogaoDataDB entity) {
        return entity.id != null;
    }
}
