/*
 * Runs the two-step free-stream lookup for an audio live URL: an order query first, then a
 * play-URL query. Each result is handed back as a message through send. requestingUrls records
 * which source URLs have a lookup in flight and whether each one is silent (true) or shown to the
 * user (false). A second request for the same URL joins the first instead of starting another. The
 * network callbacks store their outcome in urlCache, with null marking a failure, so the presenter
 * can answer later requests from it. The read-write lock guards every access to requestingUrls.
 */
package com.cyvenor.ui.audioroom.player.layout.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.audioroom.event.EventSender;
import com.cyvenor.ui.audioroom.utils.AudioFreeStreamUtil;
import com.cyvenor.ui.liveroom.bean.LiveTordeFenKV;
import com.cyvenor.ui.liveroom.bean.LiveVideoJianQuanKV;
import com.cyvenor.ui.liveroom.bean.UrlResultCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;

public class AudioLiveFreeLayoutData extends EventSender {
    private static final String TAG = "AudioLiveFreeLayoutData";

    /**
     * 请求免流鉴权接口的唯一key
     */
    private String orderMode = "3";
    /**
     * 正在请求地址的 Url 集合
     */
    private Map<String, Boolean> requestingUrls = new HashMap<>(10);
    /**
     * 所有结果（无论成功或失败）的缓存
     */
    private UrlResultCache<String, PlayLTVideoRep> urlCache = new UrlResultCache<>(10);

    /**
     * Guards requestingUrls: readers take the read lock, and every put or remove takes the write
     * lock.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    public AudioLiveFreeLayoutData(@NonNull HttpTask httpTask, @NonNull Handler handler) {
        super(httpTask, handler);
    }

    public UrlResultCache<String, PlayLTVideoRep> getUrlCache() {
        return urlCache;
    }

    /**
     * 是否已存在与当前播放url相同的请求
     * 如果存在，且原先是后台请求，则更新为新的状态
     */
    private boolean updateRequesting(@NonNull String orgVideoUrl, boolean flag) {
        // Returns true when an entry exists, so the caller skips a duplicate request. Only a
        // silent entry (true) is overwritten. For example, if a silent lookup for U is in flight
        // and a visible request for U arrives, the entry becomes false and the running lookup will
        // deliver its result to the view. A visible entry is never turned back to silent.
        lock.writeLock().lock();
        try {
            Boolean isRequesting = requestingUrls.get(orgVideoUrl);
            boolean isContain = isRequesting != null;
            if (isContain && isRequesting) {
                requestingUrls.put(orgVideoUrl, flag);
            }
            return isContain;
        } catch (Throwable e) {
            e.printStackTrace();
            // On any error it reports no entry, so the caller starts a fresh lookup.
            return false;
        } finally {
            lock.writeLock().unlock();
        }

    }

    /**
     * 是否存在与当前播放url相同、且在后台进行的请求
     */
    public boolean isRequesting(@NonNull String orgVideoUrl) {
        lock.readLock().lock();
        try {
            // True only for an entry that exists and is silent; a missing URL and a visible lookup
            // both give false.
            Boolean isRequesting = requestingUrls.get(orgVideoUrl);
            boolean isContain = isRequesting != null;
            return isContain && isRequesting;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 将当前播放url加入到正在请求的集合
     */
    private void markRequesting(@NonNull String orgVideoUrl, boolean flag) {
        lock.writeLock().lock();
        try {
            requestingUrls.put(orgVideoUrl, flag);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 在正在请求的集合中移除该请求
     *
     * @return 是否在后台请求
     */
    boolean removeRequesting(@NonNull String orgVideoUrl) {
        lock.writeLock().lock();
        try {
            // The silent flag is read before removal, because callers use it to decide whether to
            // report, and they send nothing for silent lookups.
            Boolean isRequesting = requestingUrls.get(orgVideoUrl);
            boolean flag = isRequesting != null && isRequesting;
            requestingUrls.remove(orgVideoUrl);
            return flag;
        } catch (Throwable e) {
            e.printStackTrace();
            // On error the lookup counts as visible, so the caller still reports.
            return false;
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void requestJianQuan(String videoUrl, boolean flag) {
        // An empty URL never reaches the network. A visible request gets message 12 with a null
        // result, which the presenter treats as failure; a silent one is dropped.
        if (TextUtils.isEmpty(videoUrl)) {
            if (!flag) {
                LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
                kv.orderQueryV1Rep = null;
                kv.originVideoURL = videoUrl;
                send(12, kv);
            }
            return;
        }

        final String orgVideoUrl = videoUrl;

        boolean isExistSameURL = updateRequesting(orgVideoUrl, flag);
        MLog.d("170", TAG, "requestJianQuan isExistSameURL: " + isExistSameURL);
        if (isExistSameURL) {
            return;
        }

        // The mark is set only after the duplicate check. It stays in place through both the order
        // query and the play-URL query, until one of the removal paths runs.
        markRequesting(orgVideoUrl, flag);

        AudioFreeStreamUtil.getOrderQuery(orderMode, new ResultCallback() {
            @Override
            public void onReqSuccess(Object reqSuccess) {
                // On success the entry is left in place. The presenter's handling of message 12
                // either removes it or starts the play-URL query, which removes it later.
                OrderQueryV1Rep rep = (OrderQueryV1Rep) reqSuccess;
                handleOrderQuery(rep);
            }

            public void handleOrderQuery(OrderQueryV1Rep mQueryV1Rep) {
                LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
                kv.orderQueryV1Rep = mQueryV1Rep;
                kv.originVideoURL = orgVideoUrl;
                send(12, kv);
            }

            @Override
            public void onReqFailed(String reqFailed) {
                // A failed order query ends the lookup here, and visible requests are told with a
                // null result. The null cache entry makes the presenter answer later requests for
                // this URL from the cache instead of querying again.
                boolean isRequesting = removeRequesting(orgVideoUrl);
                if (!isRequesting) {
                    LiveVideoJianQuanKV kv = new LiveVideoJianQuanKV();
                    kv.orderQueryV1Rep = null;
                    kv.originVideoURL = orgVideoUrl;
                    send(12, kv);
                }
                urlCache.put(orgVideoUrl, null);
            }
        });
    }

    public void requestPlayUrl(@NonNull String url, boolean slient) {
        try {
            final String orgVideoUrl = url;
            AudioFreeStreamUtil.getPlayVideoUrl(url, new ResultCallback() {
                @Override
                public void onReqSuccess(Object reqSuccess) {
                    PlayLTVideoRep tVideoRep = (PlayLTVideoRep) reqSuccess;
                    handlePlayUrl(tVideoRep);
                }

                public void handlePlayUrl(PlayLTVideoRep tVideoRep) {
                    // Removing the entry at result time picks up any change updateRequesting made
                    // while the query ran, so a lookup that started silent but was since requested
                    // visibly still reports.
                    boolean isRequesting = removeRequesting(orgVideoUrl);
                    LiveTordeFenKV kv = new LiveTordeFenKV();
                    kv.originVideoURL = orgVideoUrl;
                    kv.videoRep = tVideoRep;
                    // An empty URL or a null response is cached as null, a failure. Otherwise the
                    // response is cached even if its own URL is empty, which the presenter's cache
                    // check also treats as failure.
                    if (TextUtils.isEmpty(orgVideoUrl) || tVideoRep == null) {
                        urlCache.put(orgVideoUrl, null);
                    } else {
                        urlCache.put(orgVideoUrl, tVideoRep);
                    }
                    if (!isRequesting) {
                        send(11, kv);
                    }
                }

                @Override
                public void onReqFailed(String reqFailed) {
                    // Failure caches null and, for a visible lookup, sends message 11 with no
                    // payload, which the presenter reports as a failure without a URL.
                    urlCache.put(orgVideoUrl, null);
                    boolean isRequesting = removeRequesting(orgVideoUrl);
                    if (!isRequesting) {
                        send(11, null);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the query is handled the same way as a failed query.
            urlCache.put(url, null);
            boolean isRequesting = removeRequesting(url);
            if (!isRequesting) {
                send(11, null);
            }
            e.printStackTrace();
        }
    }
}
