package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.DaoSession;
import app.data2.DownloadInfo2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadInfo2 rows of NDOWNLOAD_INFO (downloads of the newer downloader) with a Long
 * key in "_id"; column order, cursor offsets and bind indexes all follow the Properties
 * ordinals.
 */
public class NDownloadInfoDao extends AbstractDao<DownloadInfo2, Long> {

    public static final String TABLENAME = "NDOWNLOAD_INFO";

    public static class Properties {
        public final static Property EntityId = new Property(0, Long.class, "entityId", true, "_id");
        public final static Property EpisodeIndex = new Property(1, Integer.class, "episodeIndex", false, "EPISODE_INDEX");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property SavePath = new Property(5, String.class, "savePath", false, "SAVE_PATH");
        public final static Property VideoTitle = new Property(6, String.class, "videoTitle", false, "VIDEO_TITLE");
        public final static Property Quality = new Property(7, Integer.class, "quality", false, "QUALITY");
        public final static Property PlaybackSpeed = new Property(8, Integer.class, "playbackSpeed", false, "PLAYBACK_SPEED");
        public final static Property DownloadState = new Property(9, Integer.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ErrorCode = new Property(11, Integer.class, "errorCode", false, "ERROR_CODE");
        public final static Property ErrorMessage = new Property(12, String.class, "errorMessage", false, "ERROR_MESSAGE");
        public final static Property Thumbnail = new Property(13, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Tags = new Property(14, String.class, "tags", false, "TAGS");
        public final static Property Priority = new Property(15, Integer.class, "priority", false, "PRIORITY");
        public final static Property RetryCount = new Property(16, Integer.class, "retryCount", false, "RETRY_COUNT");
        public final static Property DrmKey = new Property(17, String.class, "drmKey", false, "DRM_KEY");
        public final static Property Language = new Property(18, String.class, "language", false, "LANGUAGE");
        public final static Property Resolution = new Property(19, Integer.class, "resolution", false, "RESOLUTION");
        public final static Property Duration = new Property(20, Integer.class, "duration", false, "DURATION");
        public final static Property Offset = new Property(21, Integer.class, "offset", false, "OFFSET");
        public final static Property UserId = new Property(22, String.class, "userId", false, "USER_ID");
        public final static Property Extra = new Property(23, String.class, "extra", false, "EXTRA");
    }

    public NDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    /** The session given to each entity this DAO loads or inserts, so it can update itself. */
    private DaoSession daoSession;

    public NDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NDOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: entityId
                "\"EPISODE_INDEX\" INTEGER," + // 1: episodeIndex
                "\"FILE_PATH\" TEXT," + // 2: filePath
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"COVER_URL\" TEXT," + // 4: coverUrl
                "\"SAVE_PATH\" TEXT," + // 5: savePath
                "\"VIDEO_TITLE\" TEXT," + // 6: videoTitle
                "\"QUALITY\" INTEGER," + // 7: quality
                "\"PLAYBACK_SPEED\" INTEGER," + // 8: playbackSpeed
                "\"DOWNLOAD_STATE\" INTEGER," + // 9: downloadState
                "\"CREATE_TIME\" INTEGER," + // 10: createTime
                "\"ERROR_CODE\" INTEGER," + // 11: errorCode
                "\"ERROR_MESSAGE\" TEXT," + // 12: errorMessage
                "\"THUMBNAIL\" TEXT," + // 13: thumbnail
                "\"TAGS\" TEXT," + // 14: tags
                "\"PRIORITY\" INTEGER," + // 15: priority
                "\"RETRY_COUNT\" INTEGER," + // 16: retryCount
                "\"DRM_KEY\" TEXT," + // 17: drmKey
                "\"LANGUAGE\" TEXT," + // 18: language
                "\"RESOLUTION\" INTEGER," + // 19: resolution
                "\"DURATION\" INTEGER," + // 20: duration
                "\"OFFSET\" INTEGER," + // 21: offset
                "\"USER_ID\" TEXT," + // 22: userId
                "\"EXTRA\" TEXT);"); // 23: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NDOWNLOAD_INFO\"");
    }

    @Override
    public DownloadInfo2 readEntity(Cursor cursor, int offset) {
        DownloadInfo2 entity = new DownloadInfo2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo2 entity, int offset) {
        entity.entityId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.episodeIndex = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.filePath = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fileName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.coverUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.savePath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.videoTitle = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.quality = cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7);
        entity.playbackSpeed = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.downloadState = cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9);
        entity.createTime = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.errorCode = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
        entity.errorMessage = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.thumbnail = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.tags = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.priority = cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15);
        entity.retryCount = cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16);
        entity.drmKey = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.language = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.resolution = cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19);
        entity.duration = cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20);
        entity.offset = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.userId = cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22);
        entity.extra = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo2 entity, long rowId) {
        entity.entityId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo2 entity) {
        stmt.clearBindings();
        if (entity.entityId != null) {
            stmt.bindLong(1, entity.entityId);
        }
        if (entity.episodeIndex != null) {
            stmt.bindLong(2, entity.episodeIndex);
        }
        if (entity.filePath != null) {
            stmt.bindString(3, entity.filePath);
        }
        if (entity.fileName != null) {
            stmt.bindString(4, entity.fileName);
        }
        if (entity.coverUrl != null) {
            stmt.bindString(5, entity.coverUrl);
        }
        if (entity.savePath != null) {
            stmt.bindString(6, entity.savePath);
        }
        if (entity.videoTitle != null) {
            stmt.bindString(7, entity.videoTitle);
        }
        if (entity.quality != null) {
            stmt.bindLong(8, entity.quality);
        }
        if (entity.playbackSpeed != null) {
            stmt.bindLong(9, entity.playbackSpeed);
        }
        if (entity.downloadState != null) {
            stmt.bindLong(10, entity.downloadState);
        }
        if (entity.createTime != null) {
            stmt.bindLong(11, entity.createTime);
        }
        if (entity.errorCode != null) {
            stmt.bindLong(12, entity.errorCode);
        }
        if (entity.errorMessage != null) {
            stmt.bindString(13, entity.errorMessage);
        }
        if (entity.thumbnail != null) {
            stmt.bindString(14, entity.thumbnail);
        }
        if (entity.tags != null) {
            stmt.bindString(15, entity.tags);
        }
        if (entity.priority != null) {
            stmt.bindLong(16, entity.priority);
        }
        if (entity.retryCount != null) {
            stmt.bindLong(17, entity.retryCount);
        }
        if (entity.drmKey != null) {
            stmt.bindString(18, entity.drmKey);
        }
        if (entity.language != null) {
            stmt.bindString(19, entity.language);
        }
        if (entity.resolution != null) {
            stmt.bindLong(20, entity.resolution);
        }
        if (entity.duration != null) {
            stmt.bindLong(21, entity.duration);
        }
        if (entity.offset != null) {
            stmt.bindLong(22, entity.offset);
        }
        if (entity.userId != null) {
            stmt.bindString(23, entity.userId);
        }
        if (entity.extra != null) {
            stmt.bindString(24, entity.extra);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo2 entity) {
        stmt.clearBindings();
        if (entity.entityId != null) {
            stmt.bindLong(1, entity.entityId);
        }
        if (entity.episodeIndex != null) {
            stmt.bindLong(2, entity.episodeIndex);
        }
        if (entity.filePath != null) {
            stmt.bindString(3, entity.filePath);
        }
        if (entity.fileName != null) {
            stmt.bindString(4, entity.fileName);
        }
        if (entity.coverUrl != null) {
            stmt.bindString(5, entity.coverUrl);
        }
        if (entity.savePath != null) {
            stmt.bindString(6, entity.savePath);
        }
        if (entity.videoTitle != null) {
            stmt.bindString(7, entity.videoTitle);
        }
        if (entity.quality != null) {
            stmt.bindLong(8, entity.quality);
        }
        if (entity.playbackSpeed != null) {
            stmt.bindLong(9, entity.playbackSpeed);
        }
        if (entity.downloadState != null) {
            stmt.bindLong(10, entity.downloadState);
        }
        if (entity.createTime != null) {
            stmt.bindLong(11, entity.createTime);
        }
        if (entity.errorCode != null) {
            stmt.bindLong(12, entity.errorCode);
        }
        if (entity.errorMessage != null) {
            stmt.bindString(13, entity.errorMessage);
        }
        if (entity.thumbnail != null) {
            stmt.bindString(14, entity.thumbnail);
        }
        if (entity.tags != null) {
            stmt.bindString(15, entity.tags);
        }
        if (entity.priority != null) {
            stmt.bindLong(16, entity.priority);
        }
        if (entity.retryCount != null) {
            stmt.bindLong(17, entity.retryCount);
        }
        if (entity.drmKey != null) {
            stmt.bindString(18, entity.drmKey);
        }
        if (entity.language != null) {
            stmt.bindString(19, entity.language);
        }
        if (entity.resolution != null) {
            stmt.bindLong(20, entity.resolution);
        }
        if (entity.duration != null) {
            stmt.bindLong(21, entity.duration);
        }
        if (entity.offset != null) {
            stmt.bindLong(22, entity.offset);
        }
        if (entity.userId != null) {
            stmt.bindString(23, entity.userId);
        }
        if (entity.extra != null) {
            stmt.bindString(24, entity.extra);
        }
    }

    @Override
    public Long getKey(DownloadInfo2 entity) {
        return entity != null ? entity.entityId : null;
    }

    @Override
    public boolean hasKey(DownloadInfo2 entity) {
        return entity.entityId != null;
    }

    @Override
    protected final void attachEntity(DownloadInfo2 entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }
}
