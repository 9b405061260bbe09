package com.teltenix.db.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dalreria.AdReportInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AdReportInfo rows of MGMI_AD_REPORTINFO (ad reports kept for sending later)
 * with a Long key in "_id"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class MgmiAdReportinfoDao extends AbstractDao<AdReportInfo, Long> {

    public static final String TABLENAME = "MGMI_AD_REPORTINFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReportUrl = new Property(1, String.class, "reportUrl", false, "REPORT_URL");
        public final static Property ClickUrl = new Property(2, String.class, "clickUrl", false, "CLICK_URL");
        public final static Property TrackUrl = new Property(3, String.class, "trackUrl", false, "TRACK_URL");
        public final static Property AdId = new Property(4, String.class, "adId", false, "AD_ID");
        public final static Property AdUrl = new Property(5, String.class, "adUrl", false, "AD_URL");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
    }

    public MgmiAdReportinfoDao(DaoConfig config) {
        super(config);
    }

    public MgmiAdReportinfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MGMI_AD_REPORTINFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"REPORT_URL\" TEXT," + // 1: reportUrl
                "\"CLICK_URL\" TEXT," + // 2: clickUrl
                "\"TRACK_URL\" TEXT," + // 3: trackUrl
                "\"AD_ID\" TEXT," + // 4: adId
                "\"AD_URL\" TEXT," + // 5: adUrl
                "\"TIMESTAMP\" INTEGER);"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MGMI_AD_REPORTINFO\"");
    }

    @Override
    public AdReportInfo readEntity(Cursor cursor, int offset) {
        AdReportInfo entity = new AdReportInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdReportInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.reportUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.clickUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.trackUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.adId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.adUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.timestamp = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(AdReportInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdReportInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.reportUrl != null) {
            stmt.bindString(2, entity.reportUrl);
        }
        if (entity.clickUrl != null) {
            stmt.bindString(3, entity.clickUrl);
        }
        if (entity.trackUrl != null) {
            stmt.bindString(4, entity.trackUrl);
        }
        if (entity.adId != null) {
            stmt.bindString(5, entity.adId);
        }
        if (entity.adUrl != null) {
            stmt.bindString(6, entity.adUrl);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(7, entity.timestamp);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdReportInfo entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.reportUrl != null) {
            stmt.bindString(2, entity.reportUrl);
        }
        if (entity.clickUrl != null) {
            stmt.bindString(3, entity.clickUrl);
        }
        if (entity.trackUrl != null) {
            stmt.bindString(4, entity.trackUrl);
        }
        if (entity.adId != null) {
            stmt.bindString(5, entity.adId);
        }
        if (entity.adUrl != null) {
            stmt.bindString(6, entity.adUrl);
        }
        if (entity.timestamp != null) {
            stmt.bindLong(7, entity.timestamp);
        }
    }

    @Override
    public Long getKey(AdReportInfo entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(AdReportInfo entity) {
        return entity.id != null;
    }
}
