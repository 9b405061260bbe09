/*
 * Wraps the app's database DAOs for three kinds of records: play-click records keyed by a vid
 * value, video collects matched by title, file path and progress, and favorites matched by count.
 * A shared instance holds the application context. Most methods look up DatabaseManager with it on
 * each call, while the play-record methods use the global AppContext instead. Errors are caught
 * and printed, and the method then returns null, an empty list, false or nothing, depending on
 * which one it is. Adding a collect first deletes any matching rows, so repeated adds leave a
 * single copy.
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

import app.core.AppContext;
import app.database.DatabaseManager;
import app.data2.DownloadRecord;
import app.data2.FavoriteRecord;
import app.data2.KeyValue;
import app.util7.ToastUtils;

/**
 * @Description: sqllite 本地存储
 */
public class LocalDataStore {

    /**
     * Set lazily by getInstance; the public constructor does not assign it, so objects built
     * directly are separate from the shared one.
     */
    public static LocalDataStore instance;
    public Context context;
    public LocalDataStore(Context context){
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; every later call ignores
     * its context argument.
     */
    public static synchronized LocalDataStore getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the shared instance
            // does not keep a short-lived context such as an activity alive.
            instance = new LocalDataStore(context.getApplicationContext());
        }
        return instance;
    }

    public void addPlayRecord(KeyValue record) {
        try {
            boolean saveKeyValue = true;

            // A record is skipped if any stored row has the same vid as its value; a null record
            // or an empty value skips this check and goes straight to save.
            if (record != null && !TextUtils.isEmpty(record.getValue())) {
                List<KeyValue> keyValues = queryPlayRecords(record.getValue());
                if (keyValues != null && keyValues.size() > 0) {
                    // 已经存储过不保存
                    saveKeyValue = false;
                }

            }

            if (saveKeyValue) {
                DatabaseManager.getInstance(context).getPlayRecordClickDataDBDao().save(record);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the rows whose vid equals id, an empty list if there are none, or null if the query
     * throws.
     */
    public List<KeyValue> queryPlayRecords(String id) {
        try {
            return DatabaseManager
                    .getInstance(AppContext.getContext())
                    .getPlayRecordClickDataDBDao()
                    .queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Vid.eq(id))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns every play-click row with no ordering applied, or null if the query throws.
     */
    public List<KeyValue> getAllPlayRecords() {
        try {
            return DatabaseManager.getInstance(AppContext.getContext())
                    .getPlayRecordClickDataDBDao()
                    .queryBuilder()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes every collect row; this method catches Throwable, not just Exception.
     */
    public void clearVideoCollects() {
        try {
            DatabaseManager.getInstance(context).getVideoCollectDao().deleteAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addVideoCollect(@Nullable DownloadRecord data) {
        if (null == data) {
            return;
        }

        //删除可能存在的重复记录，然后添加
        removeVideoCollect(data);

        // The saved row is a new object built from six values, the first one null; only title,
        // thumbnailUrl, status, progress and filePath are taken from data.
        DownloadRecord cacheData = new DownloadRecord(
                null
                , data.title
                , data.thumbnailUrl
                , data.status
                , data.progress
                , data.filePath);
        try {
            DatabaseManager.getInstance(context).getVideoCollectDao().save(cacheData);
        } catch (SQLiteFullException e) {
            ToastUtils.showBottomResourceToast(R.string.database_or_disk_is_full);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public List<DownloadRecord> getAllVideoCollects() {
        // Ordered newest UpdateTime first. If the query throws, the initial empty list is
        // returned, so the result is never null.
        List<DownloadRecord> results = new ArrayList<>();
        try {
            results = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                    .orderDesc(VideoCollectDao.Properties.UpdateTime)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Title and file path choose the filter. If both are non-empty, rows must match both;
     * otherwise rows must match whichever one is non-empty. A non-null progress adds one more
     * equality. Example: title "A", empty filePath and progress 50 match rows with Title "A" and
     * Progress 50. With neither title nor path set, no query runs and an empty list is returned.
     * Any exception, including one from a null argument, returns null.
     */
    public List<DownloadRecord> queryVideoCollects(DownloadRecord downloadRecord) {
        List<DownloadRecord> items = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(downloadRecord.title) && !TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.title)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return items;
    }

    /**
     * Uses the same filter as queryVideoCollects. If title and file path are both empty, items
     * stays null and nothing is deleted; otherwise all matches are deleted together in one
     * transaction.
     */
    public void removeVideoCollect(@NonNull DownloadRecord downloadRecord) {
        List<DownloadRecord> items = null;
        try {
            if (!TextUtils.isEmpty(downloadRecord.title) && !TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.title)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (items == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(context).getVideoCollectDao().deleteInTx(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same filter again. Returns false when neither title nor file path is set, or when
     * the query throws, because items then stays the empty list.
     */
    public boolean hasVideoCollect(@NonNull DownloadRecord downloadRecord) {
        List<DownloadRecord> items = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(downloadRecord.title) && !TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.title)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(downloadRecord.title))
                            .list();
                }
            } else if (!TextUtils.isEmpty(downloadRecord.filePath)) {
                if (downloadRecord.progress != null) {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(downloadRecord.progress), VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                } else {
                    items = DatabaseManager.getInstance(context).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(downloadRecord.filePath))
                            .list();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items != null && items.size() > 0;
    }

    /**
     * Matches on the count field alone, so every favorite with the same count as data is deleted.
     * A null data throws inside the try, is caught, and deletes nothing.
     */
    public void removeFavorite(FavoriteRecord data) {
        List<FavoriteRecord> items = null;
        try {
            items = DatabaseManager.getInstance(context).getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.Count.eq(data.count))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (items == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(context).getFavoriteDao().deleteInTx(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row whose vid equals data's value in one transaction; returns early when there
     * is no match.
     */
    public void removePlayRecord(KeyValue data) {
        if (data == null) return;
        DatabaseManager dbManager = DatabaseManager.getInstance(AppContext.getContext());
        List<KeyValue> items = null;
        try {
            items = dbManager.getPlayRecordClickDataDBDao().queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Vid.eq(data.getValue()))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (items == null || items.isEmpty()) {
            return;
        }
        try {
            dbManager.getPlayRecordClickDataDBDao().deleteInTx(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list itself must be non-null; null entries are skipped, and each remaining entry runs
     * its own query and delete.
     */
    public void removeFavorites(List<FavoriteRecord> favorites) {
        for (FavoriteRecord data : favorites) {
            if (null != data) {
                removeFavorite(data);
            }
        }
    }

    /**
     * Ordered newest Timestamp first; if the query throws, the initial empty list is returned.
     */
    public List<FavoriteRecord> getAllFavorites() {
        List<FavoriteRecord> results = new ArrayList<>();
        try {
            results = DatabaseManager.getInstance(context).getFavoriteDao().queryBuilder()
                    .orderDesc(FavoriteDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
