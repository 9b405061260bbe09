package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import model.XAppInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps XAppInfoDB rows of XAPP_INFO_DB (x-app (web app package) records, keyed by app id) with
 * a String key in "APP_ID"; column order, cursor offsets and bind indexes all follow the
 * Properties ordinals.
 */
public class XAppInfoDBDao extends AbstractDao<XAppInfoDB, String> {

    public static final String TABLENAME = "XAPP_INFO_DB";

    public static class Properties {
        public final static Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
        public final static Property PackageUrl = new Property(2, String.class, "packageUrl", false, "PACKAGE_URL");
        public final static Property Md5 = new Property(3, String.class, "md5", false, "MD5");
        public final static Property Version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property Platform = new Property(5, String.class, "platform", false, "PLATFORM");
        public final static Property MinNative = new Property(6, String.class, "minNative", false, "MIN_NATIVE");
        public final static Property MaxNative = new Property(7, String.class, "maxNative", false, "MAX_NATIVE");
        public final static Property ExInfo = new Property(8, String.class, "exInfo", false, "EX_INFO");
        public final static Property OriginUrl = new Property(9, String.class, "originUrl", false, "ORIGIN_URL");
        public final static Property XAppIndexPath = new Property(10, String.class, "xAppIndexPath", false, "X_APP_INDEX_PATH");
        public final static Property XAppBasePath = new Property(11, String.class, "xAppBasePath", false, "X_APP_BASE_PATH");
        public final static Property Priority = new Property(12, int.class, "priority", false, "PRIORITY");
        public final static Property UsePackage = new Property(13, boolean.class, "usePackage", false, "USE_PACKAGE");
    }

    public XAppInfoDBDao(DaoConfig config) {
        super(config);
    }

    public XAppInfoDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"XAPP_INFO_DB\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: appId
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"PACKAGE_URL\" TEXT," + // 2: packageUrl
                "\"MD5\" TEXT," + // 3: md5
                "\"VERSION\" TEXT," + // 4: version
                "\"PLATFORM\" TEXT," + // 5: platform
                "\"MIN_NATIVE\" TEXT," + // 6: minNative
                "\"MAX_NATIVE\" TEXT," + // 7: maxNative
                "\"EX_INFO\" TEXT," + // 8: exInfo
                "\"ORIGIN_URL\" TEXT," + // 9: originUrl
                "\"X_APP_INDEX_PATH\" TEXT," + // 10: xAppIndexPath
                "\"X_APP_BASE_PATH\" TEXT," + // 11: xAppBasePath
                "\"PRIORITY\" INTEGER NOT NULL," + // 12: priority
                "\"USE_PACKAGE\" INTEGER NOT NULL);"); // 13: usePackage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XAPP_INFO_DB\"");
    }

    @Override
    public XAppInfoDB readEntity(Cursor cursor, int offset) {
        XAppInfoDB entity = new XAppInfoDB();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, XAppInfoDB entity, int offset) {
        entity.appId = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.appName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.packageUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.md5 = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.version = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.platform = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.minNative = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.maxNative = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.exInfo = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.originUrl = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.xAppIndexPath = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.xAppBasePath = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.priority = cursor.getInt(offset + 12);
        entity.usePackage = cursor.getShort(offset + 13) != 0;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected final String updateKeyAfterInsert(XAppInfoDB entity, long rowId) {
        return entity.appId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XAppInfoDB entity) {
        stmt.clearBindings();
        if (entity.appId != null) {
            stmt.bindString(1, entity.appId);
        }
        if (entity.appName != null) {
            stmt.bindString(2, entity.appName);
        }
        if (entity.packageUrl != null) {
            stmt.bindString(3, entity.packageUrl);
        }
        if (entity.md5 != null) {
            stmt.bindString(4, entity.md5);
        }
        if (entity.version != null) {
            stmt.bindString(5, entity.version);
        }
        if (entity.platform != null) {
            stmt.bindString(6, entity.platform);
        }
        if (entity.minNative != null) {
            stmt.bindString(7, entity.minNative);
        }
        if (entity.maxNative != null) {
            stmt.bindString(8, entity.maxNative);
        }
        if (entity.exInfo != null) {
            stmt.bindString(9, entity.exInfo);
        }
        if (entity.originUrl != null) {
            stmt.bindString(10, entity.originUrl);
        }
        if (entity.xAppIndexPath != null) {
            stmt.bindString(11, entity.xAppIndexPath);
        }
        if (entity.xAppBasePath != null) {
            stmt.bindString(12, entity.xAppBasePath);
        }
        stmt.bindLong(13, entity.priority);
        stmt.bindLong(14, entity.usePackage ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XAppInfoDB entity) {
        stmt.clearBindings();
        if (entity.appId != null) {
            stmt.bindString(1, entity.appId);
        }
        if (entity.appName != null) {
            stmt.bindString(2, entity.appName);
        }
        if (entity.packageUrl != null) {
            stmt.bindString(3, entity.packageUrl);
        }
        if (entity.md5 != null) {
            stmt.bindString(4, entity.md5);
        }
        if (entity.version != null) {
            stmt.bindString(5, entity.version);
        }
        if (entity.platform != null) {
            stmt.bindString(6, entity.platform);
        }
        if (entity.minNative != null) {
            stmt.bindString(7, entity.minNative);
        }
        if (entity.maxNative != null) {
            stmt.bindString(8, entity.maxNative);
        }
        if (entity.exInfo != null) {
            stmt.bindString(9, entity.exInfo);
        }
        if (entity.originUrl != null) {
            stmt.bindString(10, entity.originUrl);
        }
        if (entity.xAppIndexPath != null) {
            stmt.bindString(11, entity.xAppIndexPath);
        }
        if (entity.xAppBasePath != null) {
            stmt.bindString(12, entity.xAppBasePath);
        }
        stmt.bindLong(13, entity.priority);
        stmt.bindLong(14, entity.usePackage ? 1L : 0L);
    }

    @Override
    public String getKey(XAppInfoDB entity) {
        return entity != null ? entity.appId : null;
    }

    @Override
    public boolean hasKey(XAppInfoDB entity) {
        return entity.appId != null;
    }
}
