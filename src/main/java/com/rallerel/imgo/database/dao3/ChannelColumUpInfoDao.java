package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.ChannelColumUpInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChannelColumUpInfo rows of CHANNEL_COLUM_UP_INFO (column bullet "up" marks) with a Long
 * key in "_id"; column order, cursor offsets and bind indexes all follow the Properties
 * ordinals.
 */
public class ChannelColumUpInfoDao extends AbstractDao<ChannelColumUpInfo, Long> {

    public static final String TABLENAME = "CHANNEL_COLUM_UP_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BulletMasId = new Property(1, String.class, "bulletMasId", false, "BULLET_MAS_ID");
        public final static Property BulletId = new Property(2, String.class, "bulletId", false, "BULLET_ID");
    }

    public ChannelColumUpInfoDao(DaoConfig config) {
        super(config);
    }

    public ChannelColumUpInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_COLUM_UP_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"BULLET_MAS_ID\" TEXT," + // 1: bulletMasId
                "\"BULLET_ID\" TEXT);"); // 2: bulletId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_COLUM_UP_INFO\"");
    }

    @Override
    public ChannelColumUpInfo readEntity(Cursor cursor, int offset) {
        ChannelColumUpInfo entity = new ChannelColumUpInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelColumUpInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bulletMasId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.bulletId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelColumUpInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelColumUpInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.bulletMasId != null) {
            stmt.bindString(2, entity.bulletMasId);
        }
        if (entity.bulletId != null) {
            stmt.bindString(3, entity.bulletId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelColumUpInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.bulletMasId != null) {
            stmt.bindString(2, entity.bulletMasId);
        }
        if (entity.bulletId != null) {
            stmt.bindString(3, entity.bulletId);
        }
    }

    @Override
    public Long getKey(ChannelColumUpInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ChannelColumUpInfo entity) {
        return entity.id != null;
    }
}
