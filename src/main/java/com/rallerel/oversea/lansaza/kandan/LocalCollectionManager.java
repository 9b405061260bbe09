/*
 * Wraps local database access for favorites, play records and video collects, each through a DAO
 * taken from CornucopiaDbManager. A single shared instance is created lazily by getInstance and
 * holds the application context. Every method catches and prints its own exceptions, so callers
 * never see a database error and get an empty list, null or false instead, depending on the
 * method. Saves look up matching rows first: savePlayRecord skips a record whose pid already
 * exists, and saveVideoCollect deletes matching collects before writing a fresh copy.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.FavoriteDao;
import com.rallerel.imgo.database.dao3.PlayRecordClickDataDBDao;
import com.rallerel.imgo.database.dao3.VideoCollectDao;
import com.rallerel.oversea.lansaza.R;

import java.util.ArrayList;
import java.util.List;

import app.device.ToastUtil;

import global.AppContext;
import storage.CornucopiaDbManager;
import entity.FavoriteEntity;
import entity.PlayRecordEntity;
import entity.CollectEntity;

public class LocalCollectionManager {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static LocalCollectionManager instance;
    public Context context;

    /**
     * Stores the context exactly as given; unlike getInstance it does not switch to the
     * application context.
     */
    public LocalCollectionManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads arriving together cannot each build an instance. Only the first
     * caller's context counts, and it is swapped for the application context, so a passed Activity
     * is not held by the singleton; context arguments on later calls are ignored.
     */
    public synchronized static LocalCollectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalCollectionManager(context.getApplicationContext());

        }
        return instance;
    }

    public List<FavoriteEntity> getFavorites() {
        // Starts as an empty list, so a failed query returns empty rather than null.
        List<FavoriteEntity> collects = new ArrayList<>();

        try {
            // Newest first by update time.
            collects = CornucopiaDbManager.getInstance(context).getFavoriteDao().queryBuilder()
                    .orderDesc(FavoriteDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return collects;
    }

    /**
     * Removes every favorite row whose video id equals the given one, not just the given row, so
     * duplicates all go. A null argument throws inside the try, is printed, and leaves the list
     * null, so nothing is deleted.
     */
    public void deleteFavorite(FavoriteEntity favoriteEntity) {
        List<FavoriteEntity> collects = null;

        try {
            collects = CornucopiaDbManager.getInstance(context).getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.VideoId.eq(favoriteEntity.videoId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (collects == null) {
            return;
        }

        try {
            // deleteInTx removes all matches in a single transaction.
            CornucopiaDbManager.getInstance(context).getFavoriteDao().deleteInTx(collects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null entries are skipped, but a null list throws when the loop starts, since nothing here
     * catches it.
     */
    public void deleteFavorites(List<FavoriteEntity> favorites) {
        for (FavoriteEntity entity : favorites) {
            if (entity != null) {
                deleteFavorite(entity);
            }
        }
    }

    /**
     * Uses AppContext.get() rather than the stored context, sets no ordering, and returns null,
     * not an empty list, when the query fails.
     */
    public List<PlayRecordEntity> getAllPlayRecords() {
        List<PlayRecordEntity> playRecords = null;
        try {
            playRecords = CornucopiaDbManager.getInstance(AppContext.get()).getPlayRecordClickDataDBDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playRecords;
    }

    public void savePlayRecord(PlayRecordEntity entity) {
        try {
            // A record with a non-empty pid is saved only if no row with that pid exists yet; an
            // existing row is left as it is, not updated. A null entity or an empty pid skips this
            // check and goes straight to save, and a failed lookup returns null, so the save also
            // goes ahead.
            if (entity != null && !TextUtils.isEmpty(entity.getPid())) {
                List<PlayRecordEntity> collects = findPlayRecords(entity.getPid());
                if (collects != null && collects.size() > 0) {
                    return;
                }
            }
            CornucopiaDbManager.getInstance(context).getPlayRecordClickDataDBDao().save(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every play record sharing the entity's pid; a failed query or no match leaves the
     * table unchanged.
     */
    public void deletePlayRecord(PlayRecordEntity entity) {
        if (entity == null) {
            return;
        }

        List<PlayRecordEntity> collects = null;
        CornucopiaDbManager db = CornucopiaDbManager.getInstance(AppContext.get());
        try {
            collects = db.getPlayRecordClickDataDBDao().queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Pid.eq(entity.getPid())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (collects != null && !collects.isEmpty()) {
            try {
                db.getPlayRecordClickDataDBDao().deleteInTx(collects);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void saveVideoCollect(@Nullable CollectEntity entity) {
        if (entity == null)
            return;

        // Removes rows matching the same type, video id and clip id first, so saving replaces an
        // existing collect instead of adding a duplicate.
        deleteVideoCollect(entity);
        // A copy is saved rather than the caller's object, with null in its first constructor slot
        // and the other fields carried over.
        CollectEntity collect = new CollectEntity(null, entity.videoId, entity.extra, entity.info,
                entity.type, entity.clipId);

        try {
            CornucopiaDbManager.getInstance(context).getVideoCollectDao().save(collect);
        } catch (SQLiteFullException e) {
            ToastUtil.show(R.string.database_or_disk_is_full);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public List<CollectEntity> getVideoCollects() {
        List<CollectEntity> collects = new ArrayList<>();

        try {
            collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                    .orderDesc(VideoCollectDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return collects;
    }

    public void clearVideoCollects() {
        try {
            // Removes every collect row; catching Throwable means even errors are swallowed.
            CornucopiaDbManager.getInstance(context).getVideoCollectDao().deleteAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void deleteVideoCollect(@NonNull CollectEntity collect) {
        List<CollectEntity> collects = null;

        try {
            // Picks a filter from what the entity carries: with both ids it matches on both,
            // otherwise on whichever one is non-empty, and type is added only when non-null.
            // Example: videoId "v1", empty clipId and null type match every row with videoId v1,
            // whatever its clip or type. With both ids empty no query runs.
            if (!TextUtils.isEmpty(collect.videoId) && !TextUtils.isEmpty(collect.clipId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.VideoId.eq(collect.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.VideoId.eq(collect.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                }
            } else if (!TextUtils.isEmpty(collect.videoId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.VideoId.eq(collect.videoId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.VideoId.eq(collect.videoId)).list();
                }
            } else if (!TextUtils.isEmpty(collect.clipId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null here means both ids were empty or the query failed, so nothing is deleted.
        if (collects == null) {
            return;
        }

        try {
            CornucopiaDbManager.getInstance(context).getVideoCollectDao().deleteInTx(collects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param collect
     * @return true 此视频已收藏
     */
    public boolean hasVideoCollect(@NonNull CollectEntity collect) {
        // Chooses the filter the same way as deleteVideoCollect and returns true only when at
        // least one row matches; both ids empty or a failed query gives false.
        List<CollectEntity> collects = null;

        try {
            if (!TextUtils.isEmpty(collect.videoId) && !TextUtils.isEmpty(collect.clipId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.VideoId.eq(collect.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.VideoId.eq(collect.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                }
            } else if (!TextUtils.isEmpty(collect.videoId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.VideoId.eq(collect.videoId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.VideoId.eq(collect.videoId)).list();
                }
            } else if (!TextUtils.isEmpty(collect.clipId)) {
                if (collect.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(collect.type),
                                    VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.ClipId.eq(collect.clipId)).list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return collects != null && collects.size() > 0;
    }

    public List<CollectEntity> findVideoCollects(CollectEntity entity) {
        // Filter choice matches deleteVideoCollect; with both ids empty this starting empty list
        // is returned unchanged.
        List<CollectEntity> collects = new ArrayList<>();

        try {
            if (!TextUtils.isEmpty(entity.videoId) && !TextUtils.isEmpty(entity.clipId)) {
                if (entity.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(entity.type),
                                    VideoCollectDao.Properties.VideoId.eq(entity.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(entity.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.VideoId.eq(entity.videoId),
                                    VideoCollectDao.Properties.ClipId.eq(entity.clipId)).list();
                }
            } else if (!TextUtils.isEmpty(entity.videoId)) {
                if (entity.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(entity.type),
                                    VideoCollectDao.Properties.VideoId.eq(entity.videoId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.VideoId.eq(entity.videoId)).list();
                }
            } else if (!TextUtils.isEmpty(entity.clipId)) {
                if (entity.type != null) {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Type.eq(entity.type),
                                    VideoCollectDao.Properties.ClipId.eq(entity.clipId)).list();
                } else {
                    collects = CornucopiaDbManager.getInstance(context).getVideoCollectDao().queryBuilder().where(VideoCollectDao.Properties.ClipId.eq(entity.clipId)).list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query returns null, so callers can tell a failure apart from an empty
            // match.
            collects = null;
        }

        return collects;
    }

    public List<PlayRecordEntity> findPlayRecords(String p_id) {
        List<PlayRecordEntity> playRecords = null;
        try {
            // Uses AppContext.get() and returns null when the query fails, which savePlayRecord
            // treats as no existing record.
            playRecords = CornucopiaDbManager.getInstance(AppContext.get()).getPlayRecordClickDataDBDao().queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Pid.eq(p_id)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return playRecords;
    }

}
