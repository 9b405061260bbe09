package com.rallerel.imgo.database.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data2.VideoPlayInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VideoPlayInfo rows of PLAY_RECORD_ENTITY_DB (play records; sourceType holds the vid and
 * duration the update time) with a Long key in "_id"; column order, cursor offsets and bind
 * indexes all follow the Properties ordinals.
 */
public class PlayRecordEntityDBDao extends AbstractDao<VideoPlayInfo, Long> {

    public static final String TABLENAME = "PLAY_RECORD_ENTITY_DB";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "videoId", true, "_id");
        public final static Property Vid = new Property(1, int.class, "sourceType", false, "VID");
        public final static Property VName = new Property(2, String.class, "videoName", false, "VNAME");
        public final static Property VImage = new Property(3, String.class, "sourceUrl", false, "VIMAGE");
        public final static Property WatchTime = new Property(4, int.class, "quality", false, "WATCH_TIME");
        public final static Property Duration = new Property(5, int.class, "height", false, "DURATION");
        public final static Property UpdateTime = new Property(6, long.class, "duration", false, "UPDATE_TIME");
        public final static Property Pid = new Property(7, int.class, "bitrate", false, "PID");
        public final static Property ClipId = new Property(8, int.class, "frameRate", false, "CID");
        public final static Property AudioChannels = new Property(9, int.class, "audioChannels", false, "AUDIO_CHANNELS");
        public final static Property SampleRate = new Property(10, int.class, "sampleRate", false, "SAMPLE_RATE");
        public final static Property HdrType = new Property(11, int.class, "hdrType", false, "HDR_TYPE");
        public final static Property Codec = new Property(12, String.class, "codec", false, "CODEC");
        public final static Property Serialno = new Property(13, int.class, "rotation", false, "SERIALNO");
        public final static Property Level = new Property(14, int.class, "level", false, "LEVEL");
    }

    public PlayRecordEntityDBDao(DaoConfig config) {
        super(config);
    }

    public PlayRecordEntityDBDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD_ENTITY_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: videoId
                "\"VID\" INTEGER NOT NULL," + // 1: sourceType
                "\"VNAME\" TEXT," + // 2: videoName
                "\"VIMAGE\" TEXT," + // 3: sourceUrl
                "\"WATCH_TIME\" INTEGER NOT NULL," + // 4: quality
                "\"DURATION\" INTEGER NOT NULL," + // 5: height
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 6: duration
                "\"PID\" INTEGER NOT NULL," + // 7: bitrate
                "\"CID\" INTEGER NOT NULL," + // 8: frameRate
                "\"AUDIO_CHANNELS\" INTEGER NOT NULL," + // 9: audioChannels
                "\"SAMPLE_RATE\" INTEGER NOT NULL," + // 10: sampleRate
                "\"HDR_TYPE\" INTEGER NOT NULL," + // 11: hdrType
                "\"CODEC\" TEXT," + // 12: codec
                "\"SERIALNO\" INTEGER NOT NULL," + // 13: rotation
                "\"LEVEL\" INTEGER NOT NULL);"); // 14: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD_ENTITY_DB\"");
    }

    @Override
    public VideoPlayInfo readEntity(Cursor cursor, int offset) {
        VideoPlayInfo entity = new VideoPlayInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlayInfo entity, int offset) {
        entity.videoId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.sourceType = cursor.getInt(offset + 1);
        entity.videoName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.sourceUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.quality = cursor.getInt(offset + 4);
        entity.height = cursor.getInt(offset + 5);
        entity.duration = cursor.getLong(offset + 6);
        entity.bitrate = cursor.getInt(offset + 7);
        entity.frameRate = cursor.getInt(offset + 8);
        entity.audioChannels = cursor.getInt(offset + 9);
        entity.sampleRate = cursor.getInt(offset + 10);
        entity.hdrType = cursor.getInt(offset + 11);
        entity.codec = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.rotation = cursor.getInt(offset + 13);
        entity.level = cursor.getInt(offset + 14);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlayInfo entity, long rowId) {
        entity.videoId = rowId;
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayInfo entity) {
        stmt.clearBindings();
        if (entity.videoId != null) {
            stmt.bindLong(1, entity.videoId);
        }
        stmt.bindLong(2, entity.sourceType);
        if (entity.videoName != null) {
            stmt.bindString(3, entity.videoName);
        }
        if (entity.sourceUrl != null) {
            stmt.bindString(4, entity.sourceUrl);
        }
        stmt.bindLong(5, entity.quality);
        stmt.bindLong(6, entity.height);
        stmt.bindLong(7, entity.duration);
        stmt.bindLong(8, entity.bitrate);
        stmt.bindLong(9, entity.frameRate);
        stmt.bindLong(10, entity.audioChannels);
        stmt.bindLong(11, entity.sampleRate);
        stmt.bindLong(12, entity.hdrType);
        if (entity.codec != null) {
            stmt.bindString(13, entity.codec);
        }
        stmt.bindLong(14, entity.rotation);
        stmt.bindLong(15, entity.level);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayInfo entity) {
        stmt.clearBindings();
        if (entity.videoId != null) {
            stmt.bindLong(1, entity.videoId);
        }
        stmt.bindLong(2, entity.sourceType);
        if (entity.videoName != null) {
            stmt.bindString(3, entity.videoName);
        }
        if (entity.sourceUrl != null) {
            stmt.bindString(4, entity.sourceUrl);
        }
        stmt.bindLong(5, entity.quality);
        stmt.bindLong(6, entity.height);
        stmt.bindLong(7, entity.duration);
        stmt.bindLong(8, entity.bitrate);
        stmt.bindLong(9, entity.frameRate);
        stmt.bindLong(10, entity.audioChannels);
        stmt.bindLong(11, entity.sampleRate);
        stmt.bindLong(12, entity.hdrType);
        if (entity.codec != null) {
            stmt.bindString(13, entity.codec);
        }
        stmt.bindLong(14, entity.rotation);
        stmt.bindLong(15, entity.level);
    }

    @Override
    public Long getKey(VideoPlayInfo entity) {
        return entity != null ? entity.videoId : null;
    }

    @Override
    public boolean hasKey(VideoPlayInfo entity) {
        return entity.videoId != null;
    }
}
