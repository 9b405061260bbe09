/*
 * Runs a two-step free-stream lookup for a live video URL: requestJianQuan starts an order query
 * whose callback reports message 12, and requestFreeUrl fetches the play URL, whose callback
 * caches it and reports message 11. pendingRequests, guarded by a read-write lock, records per URL
 * that a request chain is open and whether it was made ahead; a true flag makes the callbacks hold
 * back their messages. consumePending removes the entry when a chain ends, and videoRepCache is
 * shared with the callbacks.
 */
package com.cyvenor.ui.liveroom.player.layout.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.liveroom.base.LiveBaseData;
import com.cyvenor.ui.liveroom.bean.LiveVideoJianQuanKV;
import com.cyvenor.ui.liveroom.bean.UrlResultCache;
import com.cyvenor.ui.liveroom.utils.FreeStreamUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class LiveFreeLayoutData extends LiveBaseData {
    private static final String TAG = "LiveFreeLayoutData";
    private String playType = "3";

    /**
     * Keyed by original video URL; the value is the isAheadRequest flag of the open request, and a
     * missing key means none is pending.
     */
    private Map<String, Boolean> pendingRequests = new HashMap<>(10);
    UrlResultCache<String, PlayLTVideoRep> videoRepCache = new UrlResultCache<>(10);
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public LiveFreeLayoutData(@NonNull HttpTask task, @NonNull Handler handler) {
        super(task, handler);
    }



    public UrlResultCache<String, PlayLTVideoRep> getVideoRepCache() {
        return videoRepCache;
    }

    /**
     * Returns whether an entry exists. Only a true entry is overwritten with target, so a later
     * foreground call turns an ahead request into one that sends its message, while a false entry
     * is never set back to true. Example: entry true, target false leaves entry false and returns
     * true.
     */
    private boolean updatePending(@NonNull String originVideoURL, boolean target) {
        lock.writeLock().lock();
        boolean isSuc = false;
        try {
            Boolean status = pendingRequests.get(originVideoURL);
            final boolean isExist = null != status;
            if (isExist && status) {
                //同一 URL 的请求仍在等待时，用本次的标记覆盖
                pendingRequests.put(originVideoURL, target);
            }
            isSuc =  isExist;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
        return isSuc;
    }

    /**
     * True only when an entry exists and its flag is true; a missing entry reads as false.
     */
    public boolean isPending(@NonNull String originVideoURL) {
        lock.readLock().lock();
        boolean isPending = false;
        try {
            Boolean status = pendingRequests.get(originVideoURL);
            isPending =  status == null ? false : status;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            lock.readLock().unlock();
        }
        return isPending;
    }
    private void markPending(@NonNull String originVideoURL, boolean pending) {
        lock.writeLock().lock();
        try {
            pendingRequests.put(originVideoURL, pending);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Reads the flag and removes the entry under one write lock, so only the first callback for a
     * URL sees the stored flag and any later one gets false.
     */
    final boolean consumePending(@NonNull String originVideoURL) {
        lock.writeLock().lock();
        boolean isPending = false;
        try {
            Boolean status = pendingRequests.get(originVideoURL);
            isPending = status == null ? false : status;
            pendingRequests.remove(originVideoURL);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
        return isPending;
    }

    @WithTryCatchRuntime
    public void requestJianQuan(String originVideoURL, boolean isAheadRequest) {
        // An empty URL starts no query; a foreground call still gets message 12 with a null
        // result.
        if(TextUtils.isEmpty(originVideoURL)){
            if(!isAheadRequest){
                LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
                kv.orderQueryV1Rep = null;
                kv.originVideoURL = originVideoURL;
                //12：鉴权结果
                sendMessage(12, kv);
            }
            return;
        }
        // When an entry for this URL already exists, no second query is sent.
        boolean isExistSameURL = updatePending(originVideoURL, isAheadRequest);
        MLog.d("170", TAG, "requestJianQuan isExistSameURL: " + isExistSameURL);
        if(!isExistSameURL) {
            // This entry is not cleared when the order query succeeds. It is removed by
            // requestFreeUrl's callbacks, an order-query failure or a failed authorization.
            markPending(originVideoURL, isAheadRequest);
            FreeStreamUtil.getOrderQuery(playType, new LiveFreeLayoutData$1(this, originVideoURL));

        }

    }

    @WithTryCatchRuntime
    public void requestFreeUrl(@NonNull final String originVideoURL, boolean isAheadRequest) {
        try {
            FreeStreamUtil.getPlayVideoUrl(originVideoURL, new LiveFreeLayoutData$2(this, originVideoURL));
        } catch (Exception e) {
            // If the lookup cannot start, the same cleanup as a failed callback runs: null is
            // cached, the entry consumed, and message 11 sent with null unless the request was
            // ahead.
            videoRepCache.put(originVideoURL,  null);
            final boolean isRequest = consumePending(originVideoURL);
                if(!isRequest) {
                    //11：免流播放地址结果
                    sendMessage(11, null);
                }

            e.printStackTrace();
        }
    }
}
