package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.DownloadTaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadTaskInfo rows of DOWNLOAD_INFO (download tasks) with a Long key in "_id";
 * column order, cursor offsets and bind indexes all follow the Properties ordinals.
 */
public class DownloadInfoDao extends AbstractDao<DownloadTaskInfo, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    public static class Properties {
        public final static Property TaskId = new Property(0, Long.class, "taskId", true, "_id");
        public final static Property VideoId = new Property(1, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property VideoUrl = new Property(4, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property LocalPath = new Property(5, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property CompleteSize = new Property(6, Long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property TotalSize = new Property(7, Long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property OperateTime = new Property(9, Long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property Percent = new Property(10, Integer.class, "percent", false, "PERCENT");
        public final static Property CdnUrl = new Property(11, String.class, "cdnUrl", false, "CDN_URL");
        public final static Property Md5 = new Property(12, String.class, "md5", false, "MD5");
        public final static Property PlayToken = new Property(13, String.class, "playToken", false, "PLAY_TOKEN");
        public final static Property RootId = new Property(14, Integer.class, "rootId", false, "ROOT_ID");
        public final static Property RetryCount = new Property(15, Integer.class, "retryCount", false, "RETRY_COUNT");
        public final static Property SavePath = new Property(16, String.class, "savePath", false, "SAVE_PATH");
        public final static Property TmpPath = new Property(17, String.class, "tmpPath", false, "TMP_PATH");
        public final static Property ClipId = new Property(18, String.class, "clipId", false, "CLIP_ID");
        public final static Property PlId = new Property(19, String.class, "plId", false, "PL_ID");
        public final static Property DataType = new Property(20, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property ErrorCode = new Property(21, Integer.class, "errorCode", false, "ERROR_CODE");
        public final static Property Definition = new Property(22, Integer.class, "definition", false, "DEFINITION");
        public final static Property FreeUrl = new Property(23, String.class, "freeUrl", false, "FREE_URL");
        public final static Property SeriesId = new Property(24, String.class, "seriesId", false, "SERIES_ID");
        public final static Property Vid = new Property(25, String.class, "vid", false, "VID");
        public final static Property PlayPriority = new Property(26, String.class, "playPriority", false, "PLAY_PRIORITY");
        public final static Property Cookie = new Property(27, String.class, "cookie", false, "COOKIE");
        public final static Property TsUrl = new Property(28, String.class, "tsUrl", false, "TS_URL");
        public final static Property KeyUrl = new Property(29, String.class, "keyUrl", false, "KEY_URL");
        public final static Property Name = new Property(30, String.class, "name", false, "NAME");
        public final static Property CacheKey = new Property(31, String.class, "cacheKey", false, "CACHE_KEY");
        public final static Property FileSize = new Property(32, Integer.class, "fileSize", false, "FILE_SIZE");
        public final static Property ChannelId = new Property(33, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Duration = new Property(34, Integer.class, "duration", false, "DURATION");
        public final static Property WatchTime = new Property(35, Integer.class, "watchTime", false, "WATCH_TIME");
        public final static Property AlbumId = new Property(36, String.class, "albumId", false, "ALBUM_ID");
        public final static Property SdkVersion = new Property(37, String.class, "sdkVersion", false, "SDK_VERSION");
        public final static Property DefinitionName = new Property(38, String.class, "definitionName", false, "DEFINITION_NAME");
        public final static Property Speed = new Property(39, Integer.class, "speed", false, "SPEED");
        public final static Property DownloadedSeconds = new Property(40, Integer.class, "downloadedSeconds", false, "DOWNLOADED_SECONDS");
        public final static Property TotalSeconds = new Property(41, Integer.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property Extra = new Property(42, String.class, "extra", false, "EXTRA");
        public final static Property ExtraFlag = new Property(43, Integer.class, "extraFlag", false, "EXTRA_FLAG");
    }

    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: taskId
                "\"VIDEO_ID\" INTEGER," + // 1: videoId
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"VIDEO_URL\" TEXT," + // 4: videoUrl
                "\"LOCAL_PATH\" TEXT," + // 5: localPath
                "\"COMPLETE_SIZE\" INTEGER," + // 6: completeSize
                "\"TOTAL_SIZE\" INTEGER," + // 7: totalSize
                "\"STATUS\" INTEGER," + // 8: status
                "\"OPERATE_TIME\" INTEGER," + // 9: operateTime
                "\"PERCENT\" INTEGER," + // 10: percent
                "\"CDN_URL\" TEXT," + // 11: cdnUrl
                "\"MD5\" TEXT," + // 12: md5
                "\"PLAY_TOKEN\" TEXT," + // 13: playToken
                "\"ROOT_ID\" INTEGER," + // 14: rootId
                "\"RETRY_COUNT\" INTEGER," + // 15: retryCount
                "\"SAVE_PATH\" TEXT," + // 16: savePath
                "\"TMP_PATH\" TEXT," + // 17: tmpPath
                "\"CLIP_ID\" TEXT," + // 18: clipId
                "\"PL_ID\" TEXT," + // 19: plId
                "\"DATA_TYPE\" INTEGER," + // 20: dataType
                "\"ERROR_CODE\" INTEGER," + // 21: errorCode
                "\"DEFINITION\" INTEGER," + // 22: definition
                "\"FREE_URL\" TEXT," + // 23: freeUrl
                "\"SERIES_ID\" TEXT," + // 24: seriesId
                "\"VID\" TEXT," + // 25: vid
                "\"PLAY_PRIORITY\" TEXT," + // 26: playPriority
                "\"COOKIE\" TEXT," + // 27: cookie
                "\"TS_URL\" TEXT," + // 28: tsUrl
                "\"KEY_URL\" TEXT," + // 29: keyUrl
                "\"NAME\" TEXT," + // 30: name
                "\"CACHE_KEY\" TEXT," + // 31: cacheKey
                "\"FILE_SIZE\" INTEGER," + // 32: fileSize
                "\"CHANNEL_ID\" TEXT," + // 33: channelId
                "\"DURATION\" INTEGER," + // 34: duration
                "\"WATCH_TIME\" INTEGER," + // 35: watchTime
                "\"ALBUM_ID\" TEXT," + // 36: albumId
                "\"SDK_VERSION\" TEXT," + // 37: sdkVersion
                "\"DEFINITION_NAME\" TEXT," + // 38: definitionName
                "\"SPEED\" INTEGER," + // 39: speed
                "\"DOWNLOADED_SECONDS\" INTEGER," + // 40: downloadedSeconds
                "\"TOTAL_SECONDS\" INTEGER," + // 41: totalSeconds
                "\"EXTRA\" TEXT," + // 42: extra
                "\"EXTRA_FLAG\" INTEGER);"); // 43: extraFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"");
    }

    @Override
    public DownloadTaskInfo readEntity(Cursor cursor, int offset) {
        DownloadTaskInfo entity = new DownloadTaskInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTaskInfo entity, int offset) {
        entity.taskId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.videoId = cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
        entity.fileName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.filePath = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.videoUrl = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.localPath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.completeSize = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.totalSize = cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7);
        entity.status = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.operateTime = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.percent = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        entity.cdnUrl = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.md5 = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.playToken = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.rootId = cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14);
        entity.retryCount = cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15);
        entity.savePath = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.tmpPath = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.clipId = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.plId = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.dataType = cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20);
        entity.errorCode = cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21);
        entity.definition = cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22);
        entity.freeUrl = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.seriesId = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.vid = cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25);
        entity.playPriority = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity.cookie = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.tsUrl = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.keyUrl = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
        entity.name = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.cacheKey = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.fileSize = cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32);
        entity.channelId = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
        entity.duration = cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34);
        entity.watchTime = cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35);
        entity.albumId = cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36);
        entity.sdkVersion = cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37);
        entity.definitionName = cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38);
        entity.speed = cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39);
        entity.downloadedSeconds = cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40);
        entity.totalSeconds = cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41);
        entity.extra = cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42);
        entity.extraFlag = cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadTaskInfo entity, long rowId) {
        entity.taskId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskInfo entity) {
        stmt.clearBindings();
        if (entity.taskId != null) {
            stmt.bindLong(1, entity.taskId);
        }
        if (entity.videoId != null) {
            stmt.bindLong(2, entity.videoId);
        }
        if (entity.fileName != null) {
            stmt.bindString(3, entity.fileName);
        }
        if (entity.filePath != null) {
            stmt.bindString(4, entity.filePath);
        }
        if (entity.videoUrl != null) {
            stmt.bindString(5, entity.videoUrl);
        }
        if (entity.localPath != null) {
            stmt.bindString(6, entity.localPath);
        }
        if (entity.completeSize != null) {
            stmt.bindLong(7, entity.completeSize);
        }
        if (entity.totalSize != null) {
            stmt.bindLong(8, entity.totalSize);
        }
        if (entity.status != null) {
            stmt.bindLong(9, entity.status);
        }
        if (entity.operateTime != null) {
            stmt.bindLong(10, entity.operateTime);
        }
        if (entity.percent != null) {
            stmt.bindLong(11, entity.percent);
        }
        if (entity.cdnUrl != null) {
            stmt.bindString(12, entity.cdnUrl);
        }
        if (entity.md5 != null) {
            stmt.bindString(13, entity.md5);
        }
        if (entity.playToken != null) {
            stmt.bindString(14, entity.playToken);
        }
        if (entity.rootId != null) {
            stmt.bindLong(15, entity.rootId);
        }
        if (entity.retryCount != null) {
            stmt.bindLong(16, entity.retryCount);
        }
        if (entity.savePath != null) {
            stmt.bindString(17, entity.savePath);
        }
        if (entity.tmpPath != null) {
            stmt.bindString(18, entity.tmpPath);
        }
        if (entity.clipId != null) {
            stmt.bindString(19, entity.clipId);
        }
        if (entity.plId != null) {
            stmt.bindString(20, entity.plId);
        }
        if (entity.dataType != null) {
            stmt.bindLong(21, entity.dataType);
        }
        if (entity.errorCode != null) {
            stmt.bindLong(22, entity.errorCode);
        }
        if (entity.definition != null) {
            stmt.bindLong(23, entity.definition);
        }
        if (entity.freeUrl != null) {
            stmt.bindString(24, entity.freeUrl);
        }
        if (entity.seriesId != null) {
            stmt.bindString(25, entity.seriesId);
        }
        if (entity.vid != null) {
            stmt.bindString(26, entity.vid);
        }
        if (entity.playPriority != null) {
            stmt.bindString(27, entity.playPriority);
        }
        if (entity.cookie != null) {
            stmt.bindString(28, entity.cookie);
        }
        if (entity.tsUrl != null) {
            stmt.bindString(29, entity.tsUrl);
        }
        if (entity.keyUrl != null) {
            stmt.bindString(30, entity.keyUrl);
        }
        if (entity.name != null) {
            stmt.bindString(31, entity.name);
        }
        if (entity.cacheKey != null) {
            stmt.bindString(32, entity.cacheKey);
        }
        if (entity.fileSize != null) {
            stmt.bindLong(33, entity.fileSize);
        }
        if (entity.channelId != null) {
            stmt.bindString(34, entity.channelId);
        }
        if (entity.duration != null) {
            stmt.bindLong(35, entity.duration);
        }
        if (entity.watchTime != null) {
            stmt.bindLong(36, entity.watchTime);
        }
        if (entity.albumId != null) {
            stmt.bindString(37, entity.albumId);
        }
        if (entity.sdkVersion != null) {
            stmt.bindString(38, entity.sdkVersion);
        }
        if (entity.definitionName != null) {
            stmt.bindString(39, entity.definitionName);
        }
        if (entity.speed != null) {
            stmt.bindLong(40, entity.speed);
        }
        if (entity.downloadedSeconds != null) {
            stmt.bindLong(41, entity.downloadedSeconds);
        }
        if (entity.totalSeconds != null) {
            stmt.bindLong(42, entity.totalSeconds);
        }
        if (entity.extra != null) {
            stmt.bindString(43, entity.extra);
        }
        if (entity.extraFlag != null) {
            stmt.bindLong(44, entity.extraFlag);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskInfo entity) {
        stmt.clearBindings();
        if (entity.taskId != null) {
            stmt.bindLong(1, entity.taskId);
        }
        if (entity.videoId != null) {
            stmt.bindLong(2, entity.videoId);
        }
        if (entity.fileName != null) {
            stmt.bindString(3, entity.fileName);
        }
        if (entity.filePath != null) {
            stmt.bindString(4, entity.filePath);
        }
        if (entity.videoUrl != null) {
            stmt.bindString(5, entity.videoUrl);
        }
        if (entity.localPath != null) {
            stmt.bindString(6, entity.localPath);
        }
        if (entity.completeSize != null) {
            stmt.bindLong(7, entity.completeSize);
        }
        if (entity.totalSize != null) {
            stmt.bindLong(8, entity.totalSize);
        }
        if (entity.status != null) {
            stmt.bindLong(9, entity.status);
        }
        if (entity.operateTime != null) {
            stmt.bindLong(10, entity.operateTime);
        }
        if (entity.percent != null) {
            stmt.bindLong(11, entity.percent);
        }
        if (entity.cdnUrl != null) {
            stmt.bindString(12, entity.cdnUrl);
        }
        if (entity.md5 != null) {
            stmt.bindString(13, entity.md5);
        }
        if (entity.playToken != null) {
            stmt.bindString(14, entity.playToken);
        }
        if (entity.rootId != null) {
            stmt.bindLong(15, entity.rootId);
        }
        if (entity.retryCount != null) {
            stmt.bindLong(16, entity.retryCount);
        }
        if (entity.savePath != null) {
            stmt.bindString(17, entity.savePath);
        }
        if (entity.tmpPath != null) {
            stmt.bindString(18, entity.tmpPath);
        }
        if (entity.clipId != null) {
            stmt.bindString(19, entity.clipId);
        }
        if (entity.plId != null) {
            stmt.bindString(20, entity.plId);
        }
        if (entity.dataType != null) {
            stmt.bindLong(21, entity.dataType);
        }
        if (entity.errorCode != null) {
            stmt.bindLong(22, entity.errorCode);
        }
        if (entity.definition != null) {
            stmt.bindLong(23, entity.definition);
        }
        if (entity.freeUrl != null) {
            stmt.bindString(24, entity.freeUrl);
        }
        if (entity.seriesId != null) {
            stmt.bindString(25, entity.seriesId);
        }
        if (entity.vid != null) {
            stmt.bindString(26, entity.vid);
        }
        if (entity.playPriority != null) {
            stmt.bindString(27, entity.playPriority);
        }
        if (entity.cookie != null) {
            stmt.bindString(28, entity.cookie);
        }
        if (entity.tsUrl != null) {
            stmt.bindString(29, entity.tsUrl);
        }
        if (entity.keyUrl != null) {
            stmt.bindString(30, entity.keyUrl);
        }
        if (entity.name != null) {
            stmt.bindString(31, entity.name);
        }
        if (entity.cacheKey != null) {
            stmt.bindString(32, entity.cacheKey);
        }
        if (entity.fileSize != null) {
            stmt.bindLong(33, entity.fileSize);
        }
        if (entity.channelId != null) {
            stmt.bindString(34, entity.channelId);
        }
        if (entity.duration != null) {
            stmt.bindLong(35, entity.duration);
        }
        if (entity.watchTime != null) {
            stmt.bindLong(36, entity.watchTime);
        }
        if (entity.albumId != null) {
            stmt.bindString(37, entity.albumId);
        }
        if (entity.sdkVersion != null) {
            stmt.bindString(38, entity.sdkVersion);
        }
        if (entity.definitionName != null) {
            stmt.bindString(39, entity.definitionName);
        }
        if (entity.speed != null) {
            stmt.bindLong(40, entity.speed);
        }
        if (entity.downloadedSeconds != null) {
            stmt.bindLong(41, entity.downloadedSeconds);
        }
        if (entity.totalSeconds != null) {
            stmt.bindLong(42, entity.totalSeconds);
        }
        if (entity.extra != null) {
            stmt.bindString(43, entity.extra);
        }
        if (entity.extraFlag != null) {
            stmt.bindLong(44, entity.extraFlag);
        }
    }

    @Override
    public Long getKey(DownloadTaskInfo entity) {
        return entity != null ? entity.taskId : null;
    }

    @Override
    public boolean hasKey(DownloadTaskInfo entity) {
        return entity.taskId != null;
    }
}
