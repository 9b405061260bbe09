/*
 * Keeps a process-wide, in-memory list of the user's collected videos and albums, loaded once from
 * the local data store, and keeps that list and the store in step. `getInstance` lazily builds the
 * single instance, and its constructor reads the stored collects. `isCollected` and `uncollect`
 * share one matching rule, and `collect` adds an entry only after the server's pre-add call
 * answers. The `isRequesting` flag lets only one add request run at a time.
 */
package com.cyvenor.ui.channel.playbill;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.LocalDataStore;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.HttpTask;
import com.rallerel.imgo.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectManager {

    /**
     * In-memory mirror of the stored collects. It is read once in the constructor, grown by
     * `collect`, shrunk by `uncollect` and emptied by `clearCache`. Every reader treats null as an
     * empty list.
     */
    private List<CollectRecord> collectList;
    /**
     * Set just before the pre-add request and cleared in `onPostExecute`. While it is true,
     * further `collect` calls return at once and their listener is never called.
     */
    private boolean isRequesting = false;
    private HttpTask requestTask;
    private static volatile CollectManager instance;
    private LocalDataStore dbManager;

    private CollectManager() {
        requestTask = new HttpTask(null);
        dbManager = LocalDataStore.getInstance(AppContext.getContext());
        collectList = dbManager.getVideoCollects();
    }

    /**
     * Double-checked locking. Because `instance` is volatile, another thread never sees a partly
     * built object, and the constructor, with its local store read, runs at most once.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Two records match only when their `vType` values are equal and non-null. For `vType` 1 the
     * non-empty `pid` values must be equal; otherwise the non-empty `vid` values must be equal.
     * For example, stored `{vType 1, pid "a"}` matches a query `{vType 1, pid "a", vid "x"}`
     * whatever the vids are.
     */
    public boolean isCollected(@NonNull CollectRecord collectedRecord) {
        if (null == collectList || collectList.isEmpty()) {
            return false;
        }
        for (CollectRecord r : collectList) {
            if (r.vType != null && r.vType.equals(collectedRecord.vType)) {
                // Unboxing is safe here because `r.vType` was checked for null just above.
                if (r.vType == 1) {
                    if (!TextUtils.isEmpty(r.pid) && TextUtils.equals(r.pid, collectedRecord.pid)) {
                        return true;
                    }
                } else if (!TextUtils.isEmpty(r.vid) && TextUtils.equals(r.vid, collectedRecord.vid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a pre-add request and stores the record built from the server's reply. The call
     * returns before the result arrives, so the listener fires later, and only on a successful,
     * non-empty reply.
     */
    public void collect(@NonNull CollectRecord collectedRecord, @NonNull final OnCollectListener listener) {
        if (requestTask == null || isRequesting) {
            return;
        }
        isRequesting = true;
        if (collectList == null) {
            collectList = new ArrayList<>();
        }
        String videoId = "";
        String albumId = "";
        // The record's `pid` goes out as the album id when `vType` is 1 and as the video id
        // otherwise. The record's `vid` is always passed as the third argument.
        if (collectedRecord.vType != null && collectedRecord.vType == 1) {
            albumId = collectedRecord.pid;
        } else {
            videoId = collectedRecord.pid;
        }
        UserVideoCollectUtil.preAddCollect(requestTask, new ImgoHttpCallBack<CollectPreAddEntity>() {
            @Override
            public void success(@NonNull CollectPreAddEntity entity) {
                // With an empty reply nothing is stored and the listener is not called.
                // `onPostExecute` still clears `isRequesting`.
                if (entity == null || entity.data == null) {
                    return;
                }
                // The saved record is copied from the server's data, not from the caller's record,
                // so the stored fields are whatever the server returned.
                CollectRecord record = new CollectRecord();
                record.pid = entity.data.pid;
                record.vid = entity.data.vid;
                record.type = entity.data.type;
                record.createTime = entity.data.createTime;
                record.vType = entity.data.vType;
                collectList.add(record);
                dbManager.saveVideoCollect(record);
                if (listener != null) {
                    listener.onCollected();
                }
            }

            @Override
            public void previewCache(@Nullable CollectPreAddEntity data) {
            }

            @Override
            public void onPostExecute(HttpResponseObject aVoid, Object o, Throwable throwable) {
                // Clearing the flag here, rather than in `success`, lets a failed or empty request
                // also allow the next `collect` call.
                super.onPostExecute(aVoid, o, throwable);
                isRequesting = false;
            }
        }, videoId, albumId, collectedRecord.vid);
    }

    /**
     * Uses the same matching rule as `isCollected` and removes only the first match. The store
     * removal is given the caller's record, not the matched stored one. The method returns false
     * when nothing matched or the list is empty.
     */
    public boolean uncollect(@NonNull CollectRecord collectedRecord) {
        if (collectList == null || collectList.isEmpty()) {
            return false;
        }
        for (Iterator<CollectRecord> iterator = collectList.iterator(); iterator.hasNext(); ) {
            CollectRecord r = iterator.next();
            if (r.vType != null && r.vType.equals(collectedRecord.vType)) {
                if (r.vType == 1) {
                    if (!TextUtils.isEmpty(r.pid) && TextUtils.equals(r.pid, collectedRecord.pid)) {
                        dbManager.removeVideoCollect(collectedRecord);
                        iterator.remove();
                        return true;
                    }
                } else if (!TextUtils.isEmpty(r.vid) && TextUtils.equals(r.vid, collectedRecord.vid)) {
                    dbManager.removeVideoCollect(collectedRecord);
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empties only the in-memory list; the local store keeps its entries. The list is loaded only
     * in the constructor, so this instance reports nothing as collected afterwards.
     */
    public void clearCache() {
        if (collectList != null) {
            collectList.clear();
        }
    }

    /**
     * Called after a successful pre-add, once the new record is in the list and the store.
     */
    public interface OnCollectListener {
        void onCollected();
    }

}
