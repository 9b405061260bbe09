/*
 * Keeps the app's local records in the database reached through DatabaseManager's DAOs and reads
 * JSON entities cached in preferences under keys built by buildCacheKey. The records are
 * play-record clicks, dynamic UPs, favorites, video collects, drafts, digg records, channel column
 * UPs and comment UPs. Database errors are caught and printed rather than thrown, so callers see
 * null, an empty list, false or no change, depending on the method. insertDynamicUp,
 * insertFavorite and insertVideoCollect call the matching delete method first, so writing the same
 * item twice leaves one row for its match key. The video-collect query, existence check and delete
 * share one title/filePath/progress matching rule. Some methods reach the database through the
 * stored appContext, others through AppContext.getContext().
 */
package com.rallerel.oversea.ralnotix.utils;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.data2.ChannelColumUpInfo;
import app.data2.CommentUpEntity;
import app.data2.DownloadRecord;
import app.data2.DynamicUpRecord;
import app.data2.FantuanDiggRecord;
import app.data2.FavoriteRecord;
import app.data2.KeyValue;
import app.database.DatabaseManager;
import json.JsonUtils;
import app.util7.CollectionUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

import com.rallerel.imgo.database.dao3.ChannelColumUpInfoDao;
import com.rallerel.imgo.database.dao3.CommentUpInfoDao;
import com.rallerel.imgo.database.dao3.DynamicUpEntityDBDao;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDBDao;
import com.rallerel.imgo.database.dao3.FantuanDynamicDiggEntityDBDao;
import com.rallerel.imgo.database.dao3.FavoriteDao;
import com.rallerel.imgo.database.dao3.PlayRecordClickDataDBDao;
import com.rallerel.imgo.database.dao3.VideoCollectDao;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.NamePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据仓库，管理数据库与SP缓存中的数据。
 */
public class LocalDataRepository {

    public static LocalDataRepository instance;

    /**
     * Context handed to DatabaseManager by most methods; when the object comes from getInstance
     * this is the application context, so holding it does not keep an Activity alive.
     */
    public Context appContext;

    /**
     * Stores the context as given; code that constructs directly instead of using getInstance gets
     * a separate object and keeps whatever context it passes.
     */
    public LocalDataRepository(Context context) {
        appContext = context;
    }

    /**
     * 获取本地仓库单例，内部保存的是applicationContext
     *
     * @return 仓库单例
     */
    public synchronized static LocalDataRepository getInstance(Context context) {
        // The class lock makes the null check and assignment atomic, so concurrent first calls
        // create one instance; later calls ignore their context argument.
        if (instance == null) {
            instance = new LocalDataRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 按值查询播放点击记录
     *
     * @return 播放记录集，出错时返回null
     */
    public List<KeyValue> queryPlayRecords(String playUrl) {
        try {
            // Matches the Vid column against the given value; an empty result means no click
            // record for it, while null means the query threw.
            return DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordClickDataDBDao().queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Vid.eq(playUrl))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the rows of the play-record click table in the DAO's default order, or null if the
     * query throws.
     */
    public List<KeyValue> queryAllPlayRecords() {
        try {
            return DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordClickDataDBDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the preference key as cacheName, a colon, then params.toString(); for example
     * cacheName "feed" with params whose toString is "p=1" gives "feed:p=1", and null params add
     * nothing after the colon. Equal keys therefore depend on RequestParams producing the same
     * string for the same request.
     */
    public final String buildCacheKey(String cacheName, RequestParams params) {
        StringBuilder cKey = new StringBuilder().append(cacheName);
        cKey.append(":");
        if(params == null) {
            cKey.append("");
        } else {
            cKey.append(params.toString());
        }
        return cKey.toString();
    }

    /**
     * 查询动态UP列表
     *
     * @return 动态UP列表，不返回null
     */
    public List<NamePair> queryDynamicUps(@Nullable String userId) {
        // The list is created first so every return path, including an empty userId and a failed
        // query, hands back a non-null list.
        List<NamePair> result = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            return result;
        }
        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        List<DynamicUpRecord> cached = null;
        try {
            // Rows are selected by Label equal to userId; a query failure leaves cached null and
            // the method falls through to an empty result.
            cached = dbm.getDynamicUpEntityDBDao().queryBuilder()
                    .where(DynamicUpEntityDBDao.Properties.Label.eq(userId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cached != null && !cached.isEmpty()) {
            // Each row becomes a NamePair with the label as first and the value as second, the
            // same pair shape insertDynamicUp and deleteDynamicUp consume.
            for (DynamicUpRecord upDb : cached) {
                NamePair item = new NamePair();
                item.setFirst(upDb.getLabel());
                item.setSecond(upDb.getValue());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 获取收藏列表 (不校验登陆)
     *
     * @return 收藏列表，出错时返回空集
     */
    public List<FavoriteRecord> queryFavorites() {
        // Rows come back sorted by Timestamp ascending, oldest first; the local empty list is only
        // returned when the query throws.
        final List<FavoriteRecord> result = new ArrayList<>();
        final DatabaseManager dbm = DatabaseManager.getInstance(appContext);
        try {
            final List<FavoriteRecord> cachedList = dbm.getFavoriteDao().queryBuilder()
                    .orderAsc(FavoriteDao.Properties.Timestamp)
                    .list();
            return cachedList;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * 获取喜欢的列表(不校验登陆)
     *
     * @return 收藏列表，出错时返回空集
     */
    @Nullable
    public List<DownloadRecord> queryVideoCollects() {
        // Same pattern as queryFavorites but on the video-collect table ordered by UpdateTime
        // ascending; an exception falls through to the empty list.
        final List<DownloadRecord> result = new ArrayList<>();
        final DatabaseManager dbm = DatabaseManager.getInstance(appContext);
        try {
            final List<DownloadRecord> cachedList = dbm.getVideoCollectDao().queryBuilder()
                    .orderAsc(VideoCollectDao.Properties.UpdateTime)
                    .list();
            return cachedList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param filter 过滤条件
     * @return 符合过滤条件的收藏列表，出错时返回null
     */
    public List<DownloadRecord> queryVideoCollectsByFilter(DownloadRecord filter) {
        // Chooses the WHERE clause from which filter fields are set: title and filePath both
        // non-empty match both, only one non-empty matches that one, and a non-null progress adds
        // a Progress equality in every branch. For example title "A", empty filePath and progress
        // p returns rows with Title "A" and Progress p. With neither title nor filePath set no
        // query runs and the empty list is returned, even if progress is set.
        List<DownloadRecord> result = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(filter.title) && !TextUtils.isEmpty(filter.filePath)) {
                if (filter.progress != null) {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(filter.progress),
                                    VideoCollectDao.Properties.Title.eq(filter.title),
                                    VideoCollectDao.Properties.FilePath.eq(filter.filePath))
                            .list();
                } else {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(filter.title),
                                    VideoCollectDao.Properties.FilePath.eq(filter.filePath))
                            .list();
                }

            } else if (!TextUtils.isEmpty(filter.title)) {
                if (filter.progress != null) {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(filter.progress),
                                    VideoCollectDao.Properties.Title.eq(filter.title))
                            .list();
                } else {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(filter.title))
                            .list();
                }


            } else if (!TextUtils.isEmpty(filter.filePath)) {
                if (filter.progress != null) {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(filter.progress),
                                    VideoCollectDao.Properties.FilePath.eq(filter.filePath))
                            .list();
                } else {
                    result = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(filter.filePath))
                            .list();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown query, including a null filter dereferenced inside the try, gives null,
            // whereas an unset filter gives an empty list, so callers must tell the two apart.
            return null;
        }
        return result;
    }

    /**
     * 查询该收藏是否存在
     *
     * @return 是否存在
     */
    public boolean isFavoriteById(int diggId) {
        final DatabaseManager dbm = DatabaseManager.getInstance(appContext);
        List<FavoriteRecord> cached = null;
        try {
            // Matches the Count column against diggId; any matching row counts as present, and a
            // query failure reads as false.
            cached = dbm.getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.Count.eq(diggId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cached != null && cached.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same check as isFavoriteById using record.count; a null record throws inside the try and so
     * returns false.
     */
    public boolean isFavorite(FavoriteRecord record) {
        List<FavoriteRecord> cached = null;
        try {
            cached = DatabaseManager.getInstance(appContext).getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.Count.eq(record.count))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cached != null && cached.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same field-selection rule as queryVideoCollectsByFilter, then reports whether
     * any row matched; a record with neither title nor filePath, or a failed query, gives false.
     */
    public boolean isVideoCollected(@NonNull DownloadRecord record) {
        List<DownloadRecord> cached = null;
        try {
            if (!TextUtils.isEmpty(record.title) && !TextUtils.isEmpty(record.filePath)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.Title.eq(record.title),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(record.title),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                }

            } else if (!TextUtils.isEmpty(record.title)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.Title.eq(record.title))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(record.title))
                            .list();
                }


            } else if (!TextUtils.isEmpty(record.filePath)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cached != null && cached.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 查询指定channelId的草稿箱
     *
     * @param channelId 频道ID
     * @return channelId所属的草稿列表，channelId为空或出错时返回null
     */
    public List<FantuanCaogaoDataDB> queryDrafts(String channelId) {
        // An empty channelId returns null before touching the database; otherwise drafts of that
        // channel come back sorted by SortKey ascending, or null if the query throws.
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        List<FantuanCaogaoDataDB> cached = null;
        try {
            cached = DatabaseManager.getInstance(AppContext.getContext()).getFantuanCaogaoDataDBDao().queryBuilder()
                    .where(FantuanCaogaoDataDBDao.Properties.ChannelId.eq(channelId))
                    .orderAsc(FantuanCaogaoDataDBDao.Properties.SortKey)
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }

    /**
     * 更新收藏的记录
     */
    public boolean updateVideoCollectPosition(@NonNull DownloadRecord record) {
        // A null record returns false before any query.
        if (record == null) {
            return false;
        }
        boolean done = true;
        try {
            // Selects by filePath only; title and progress in the argument play no part in finding
            // the row.
            List<DownloadRecord> sameUrls = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                    .where(VideoCollectDao.Properties.FilePath.eq(record.filePath))
                    .list();

            // No stored row with this filePath means nothing to update, reported as false.
            if (CollectionUtils.isEmpty(sameUrls)) {
                return false;
            }

            // Only the first match gets the new progress; with two rows sharing a filePath, the
            // row at index 0 is updated and the other keeps its old value.
            DownloadRecord firstLocal = sameUrls.get(0);
            firstLocal.progress = record.progress;

            // update writes the loaded entity back, so the row keeps its own key and its other
            // fields.
            DatabaseManager.getInstance(appContext).getVideoCollectDao().update(firstLocal);

        } catch (SQLiteFullException e) {
            // A full database or disk shows a toast to the user as well as returning false; other
            // failures return false without a message.
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.database_or_disk_is_full);
            done = false;
            e.printStackTrace();
        } catch (Exception e) {
            done = false;
            e.printStackTrace();
        }
        return done;

    }

    /**
     * Inserts the entity as given; any exception is printed and swallowed, so callers get no
     * signal of failure.
     */
    public void insertChannelColumnUp(ChannelColumUpInfo song) {
        try {
            DatabaseManager.getInstance(appContext).getChannelColumUpInfoDao().insert(song);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same as insertChannelColumnUp for comment UPs: plain insert, errors printed and dropped.
     */
    public void insertCommentUp(CommentUpEntity mCommentUpEntity) {
        try {
            DatabaseManager.getInstance(appContext).getCommentUpInfoDao().insert(mCommentUpEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes any row with the same label and value first, then inserts a new record built from
     * the pair with a null first constructor argument, so repeated calls leave one row per pair.
     * Because deleteDynamicUp swallows its own errors, the insert still runs if the delete failed.
     */
    public void insertDynamicUp(@Nullable NamePair dynamicUp) {
        if (dynamicUp == null) {
            return;
        }
        // 先执行删除操作，这样可以保证不重复
        deleteDynamicUp(dynamicUp);
        // 再写入数据库
        DynamicUpRecord upItem = new DynamicUpRecord(null, dynamicUp.getFirst(), dynamicUp.getSecond());
        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        try {
            dbm.getDynamicUpEntityDBDao().insert(upItem);
        } catch (SQLiteFullException e) {
            // Disk-full failures are shown to the user; other insert errors are only printed.
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.database_or_disk_is_full);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [暂存到草稿箱]
     * 采用覆盖的插入方式
     *
     * @param item 草稿箱实体数据
     */
    public void insertDraft(FantuanCaogaoDataDB item) {
        // insertOrReplace overwrites a stored draft with the same key instead of failing, so
        // saving the same draft again updates it.
        if (item == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(appContext).getFantuanCaogaoDataDBDao().insertOrReplace(item);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 缓存点赞记录
     */
    public void insertFantuanDigg(FantuanDiggRecord digg) {
        // No delete runs first, unlike insertFavorite; errors are printed and dropped.
        try {
            DatabaseManager.getInstance(appContext)
                    .getFantuanDynamicDiggEntityDBDao().insert(digg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param item 收藏项
     */
    public void insertFavorite(FavoriteRecord item) {
        // Removes every stored favorite with the same count before inserting a new record built
        // from title, subtitle, timestamp and count with a null first argument, so each count
        // value ends up with one row.
        if (item == null) {
            return;
        }
        // 先删再加
        deleteFavorite(item);
        // 再写数据库
        FavoriteRecord record = new FavoriteRecord(
                null, item.title, item.subtitle,
                item.timestamp, item.count);

        try {
            DatabaseManager.getInstance(appContext).getFavoriteDao().insert(record);
        } catch (SQLiteFullException e) {
            // The preceding delete has already happened, so on a disk-full insert the old row is
            // gone and no new one is written.
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.database_or_disk_is_full);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入播放记录，已存在相同值的记录时跳过
     */
    public void insertPlayRecord(KeyValue record) {
        try {
            // The duplicate check only runs for a non-null record with a non-empty value;
            // otherwise the insert is attempted directly.
            if (record != null && !TextUtils.isEmpty(record.getValue())) {
                // queryPlayRecords returns null on failure, which is treated like no match, so a
                // failed lookup still inserts.
                List<KeyValue> tmp = queryPlayRecords(record.getValue());
                if (tmp != null && tmp.size() > 0) {
                    return;
                }
            }
            DatabaseManager.getInstance(appContext).getPlayRecordClickDataDBDao().insert(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows matching under the title/filePath/progress rule, then inserts a new record
     * built from title, thumbnailUrl, status, progress and filePath with a null first argument. A
     * record with neither title nor filePath deletes nothing before the insert.
     */
    public void insertVideoCollect(@Nullable DownloadRecord item) {
        if (item == null) {
            return;
        }
        // 先执行删除操作，这样可以保证不重复
        deleteVideoCollect(item);

        // 再写入数据库
        DownloadRecord record = new DownloadRecord(
                null, item.title, item.thumbnailUrl,
                item.status, item.progress, item.filePath);
        try {
            DatabaseManager.getInstance(appContext).getVideoCollectDao().insert(record);
        } catch (SQLiteFullException e) {
            // As in insertFavorite, a disk-full insert leaves the earlier matching rows already
            // deleted.
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.database_or_disk_is_full);
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateChannelColumnUp(ChannelColumUpInfo song) {

        try {
            // Calls the DAO's save instead of insert, the only difference from
            // insertChannelColumnUp.
            DatabaseManager.getInstance(appContext).getChannelColumUpInfoDao().save(song);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void updateCommentUp(CommentUpEntity mCommentUpEntity) {

        try {
            // Calls save rather than insert, the only difference from insertCommentUp.
            DatabaseManager.getInstance(appContext).getCommentUpInfoDao().save(mCommentUpEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void clearVideoCollects() {
        try {
            // Empties the whole video-collect table; Throwable is caught, so Errors as well as
            // exceptions are printed and swallowed.
            DatabaseManager.getInstance(appContext).getVideoCollectDao().deleteAll();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void clearFavorites() {
        try {
            // Same as clearVideoCollects for the favorites table, again catching Throwable.
            DatabaseManager.getInstance(appContext).getFavoriteDao().deleteAll();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 删除这个UP
     */
    public void deleteCommentUp(CommentUpEntity entity) {
        if (entity == null) {
            return;
        }
        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        try {
            // Removes the comment-UP rows whose UserId and TargetId both equal the entity's, in
            // one deleteInTx call; no match returns without a delete.
            List<CommentUpEntity> list = dbm.getCommentUpInfoDao().queryBuilder()
                    .where(CommentUpInfoDao.Properties.UserId.eq(entity.getUserId()),
                            CommentUpInfoDao.Properties.TargetId.eq(entity.getTargetId()))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            dbm.getCommentUpInfoDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用户关注的UP
     *
     * @param namePair 关注目标
     */
    public void deleteDynamicUp(@Nullable NamePair namePair) {
        if (namePair == null) {
            return;
        }

        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        try {
            // Matches on both Label and Value of the pair, the same key insertDynamicUp writes,
            // and deletes all matches in one deleteInTx call.
            List<DynamicUpRecord> list = dbm.getDynamicUpEntityDBDao().queryBuilder()
                    .where(DynamicUpEntityDBDao.Properties.Label.eq(namePair.getFirst()),
                            DynamicUpEntityDBDao.Properties.Value.eq(namePair.getSecond()))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            dbm.getDynamicUpEntityDBDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量清理指定类型的草稿
     */
    public void deleteDraftsByType(int channelId) {
        DatabaseManager dbm = DatabaseManager.getInstance(appContext);
        try {
            // The argument is compared with the Type column, not ChannelId; all drafts with that
            // type are deleted in one deleteInTx call.
            List<FantuanCaogaoDataDB> list = dbm.getFantuanCaogaoDataDBDao().queryBuilder()
                    .where(FantuanCaogaoDataDBDao.Properties.Type.eq(channelId))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            dbm.getFantuanCaogaoDataDBDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void deleteFantuanDigg(FantuanDiggRecord digg) {
        if (digg == null) {
            return;
        }
        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        try {
            // Matches on Label alone, so every digg row with the same label is removed whatever
            // else differs.
            List<FantuanDiggRecord> list = dbm.getFantuanDynamicDiggEntityDBDao().queryBuilder()
                    .where(FantuanDynamicDiggEntityDBDao.Properties.Label.eq(digg.getLabel()))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            dbm.getFantuanDynamicDiggEntityDBDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除喜欢
     *
     * @param item 删除的目标
     */
    public void deleteFavorite(FavoriteRecord item) {
        List<FavoriteRecord> cached = null;
        try {
            // Finds rows by Count equal to item.count; a failed query, including a null item
            // dereferenced here, leaves cached null and skips the delete, while an empty result is
            // passed on to deleteInTx.
            cached = DatabaseManager.getInstance(appContext).getFavoriteDao().queryBuilder()
                    .where(FavoriteDao.Properties.Count.eq(item.count))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cached == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(appContext).getFavoriteDao().deleteInTx(cached);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除多个喜欢
     *
     * @param itemList 删除的列表
     */
    public void deleteFavorites(List<FavoriteRecord> itemList) {
        // itemList must not be null, since the loop dereferences it outside any try; null entries
        // are skipped and each other item goes through deleteFavorite with its own query and
        // delete.
        for (FavoriteRecord item : itemList) {
            if (item == null) {
                continue;
            }
            deleteFavorite(item);
        }

    }

    /**
     * 删除与该记录值相同的播放记录
     */
    public void deletePlayRecord(KeyValue record) {
        if (record == null) {
            return;
        }
        DatabaseManager dbm = DatabaseManager.getInstance(AppContext.getContext());
        try {
            // Deletes the rows whose Vid equals record.getValue(), the same column
            // queryPlayRecords and insertPlayRecord use to detect duplicates.
            List<KeyValue> list = dbm.getPlayRecordClickDataDBDao().queryBuilder()
                    .where(PlayRecordClickDataDBDao.Properties.Vid.eq(record.getValue()))
                    .list();
            if (list == null || list.isEmpty()) {
                return;
            }

            dbm.getPlayRecordClickDataDBDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteVideoCollect(@NonNull DownloadRecord record) {
        List<DownloadRecord> cached = null;
        try {
            // Same rule as queryVideoCollectsByFilter: title and filePath as available, plus
            // progress when non-null.
            if (!TextUtils.isEmpty(record.title) && !TextUtils.isEmpty(record.filePath)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.Title.eq(record.title),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(record.title),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                }

            } else if (!TextUtils.isEmpty(record.title)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.Title.eq(record.title))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Title.eq(record.title))
                            .list();
                }


            } else if (!TextUtils.isEmpty(record.filePath)) {
                if (record.progress != null) {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.Progress.eq(record.progress),
                                    VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                } else {
                    cached = DatabaseManager.getInstance(appContext).getVideoCollectDao().queryBuilder()
                            .where(VideoCollectDao.Properties.FilePath.eq(record.filePath))
                            .list();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With neither title nor filePath, or after a failed query, cached stays null and nothing
        // is deleted.
        if (cached == null) {
            return;
        }
        try {
            DatabaseManager.getInstance(appContext).getVideoCollectDao().deleteInTx(cached);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteVideoCollects(@Nullable List<DownloadRecord> recordList) {
        // Null or empty lists return at once; null entries are skipped and each remaining record
        // is deleted by its own call to deleteVideoCollect.
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        for (DownloadRecord item : recordList) {
            if (item == null) {
                continue;
            }
            deleteVideoCollect(item);
        }
    }

    /**
     * 从SP缓存读取并解析实体
     *
     * @return 无缓存或解析失败时返回null
     */
    public synchronized <V extends JsonEntity> V loadCachedEntity(String cacheName, RequestParams params, Class<V> clazz) {
        // Synchronized on this instance, so concurrent loads run one at a time; null cacheName or
        // clazz, a missing preference and a JSON parse failure all give null.
        if (cacheName == null || clazz == null) {
            return null;
        }
        // The key must match the one the writer built with buildCacheKey for the same name and
        // params, or the lookup misses.
        String cKey = buildCacheKey(cacheName, params);
        String content = PrefsKeys.getString(cKey);
        if (content == null) {
            return null;
        }

        try {
           // Parse errors are printed and fall through to the final null.
           return JsonUtils.fromJson(content, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<ChannelColumUpInfo> queryChannelColumnUps(@Nullable String bulletMasId, @Nullable String bulletId) {
        // Both ids must be non-empty or null is returned before querying; rows must match
        // BulletMasId and BulletId together, and a thrown query also gives null.
        if (TextUtils.isEmpty(bulletMasId) || TextUtils.isEmpty(bulletId) ) {
            return null;
        }

        List<ChannelColumUpInfo> cached = null;
        try {
            cached = DatabaseManager.getInstance(AppContext.getContext()).getChannelColumUpInfoDao().queryBuilder()
                    .where(ChannelColumUpInfoDao.Properties.BulletMasId.eq(bulletMasId)
                    ,ChannelColumUpInfoDao.Properties.BulletId.eq(bulletId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cached;
    }

    public List<CommentUpEntity> queryCommentUps(@Nullable String userId) {
        // An empty userId returns null; otherwise rows with that UserId, or null if the query
        // throws.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        List<CommentUpEntity> cached = null;
        try {
            cached = DatabaseManager.getInstance(AppContext.getContext()).getCommentUpInfoDao().queryBuilder()
                    .where(CommentUpInfoDao.Properties.UserId.eq(userId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cached;
    }

    public List<CommentUpEntity> queryCommentUpsByPair(@Nullable String musicId, @Nullable String videoId) {
        if (TextUtils.isEmpty(musicId) || TextUtils.isEmpty(videoId)) {
            return null;
        }

        List<CommentUpEntity> cached = null;
        try {
            // musicId is compared with UserId and videoId with TargetId, the same pair
            // deleteCommentUp matches on; either being empty returns null earlier.
            cached = DatabaseManager.getInstance(AppContext.getContext()).getCommentUpInfoDao().queryBuilder()
                    .where(CommentUpInfoDao.Properties.UserId.eq(musicId), CommentUpInfoDao.Properties.TargetId.eq(videoId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }

    /**
     * 查询点赞记录
     */
    public List<FantuanDiggRecord> queryFantuanDiggs(@Nullable String ownerId) {
        if (TextUtils.isEmpty(ownerId)) {
            return null;
        }
        List<FantuanDiggRecord> cached = null;
        try {
            // Selects digg rows by Label equal to ownerId, the column deleteFantuanDigg also
            // deletes by; an empty ownerId or a failed query gives null.
            cached = DatabaseManager.getInstance(AppContext.getContext()).getFantuanDynamicDiggEntityDBDao().queryBuilder()
                    .where(FantuanDynamicDiggEntityDBDao.Properties.Label.eq(ownerId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }

}
