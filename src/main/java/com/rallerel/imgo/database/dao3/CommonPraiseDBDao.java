package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.CommonPraise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CommonPraise rows of COMMON_PRAISE_DB (praise marks per user uuid and target) with a
 * Long key in "_id"; column order, cursor offsets and bind indexes all follow the Properties
 * ordinals.
 */
public class CommonPraiseDBDao extends AbstractDao<CommonPraise, Long> {

    public static final String TABLENAME = "COMMON_PRAISE_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property TargetId = new Property(2, String.class, "targetId", false, "TARGET_ID");
    }

    public CommonPraiseDBDao(DaoConfig config) {
        super(config);
    }

    public CommonPraiseDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_PRAISE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"TARGET_ID\" TEXT);"); // 2: targetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_PRAISE_DB\"");
    }

    @Override
    public CommonPraise readEntity(Cursor cursor, int offset) {
        CommonPraise entity = new CommonPraise();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CommonPraise entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uuid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.targetId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(CommonPraise entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonPraise entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.uuid != null) {
            stmt.bindString(2, entity.uuid);
        }
        if (entity.targetId != null) {
            stmt.bindString(3, entity.targetId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonPraise entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.uuid != null) {
            stmt.bindString(2, entity.uuid);
        }
        if (entity.targetId != null) {
            stmt.bindString(3, entity.targetId);
        }
    }

    @Override
    public Long getKey(CommonPraise entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(CommonPraise entity) {
        return entity.id != null;
    }
}
