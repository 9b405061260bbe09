/*
 * Keeps a paged feed list for one layer that can grow in both directions, and fetches its pages
 * over HTTP. requestData builds the query from the layer key and the page cursors, cancels the
 * earlier request and gives a VideoClipListCallback this manager. When the response arrives, that
 * callback writes back the cursors, the loading flag, the latest response and the merged item
 * list, then notifies the registered listeners. resetState returns the manager to its
 * first-request state, so the next request is sent as an initial one.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.CollectionUtils;

/**
 * 视频穿插播放页数据管理
 *
 **/
public class VideoClipDataManager {
    /**
     * Key of the most recent request. With isLoadNext and loading, it lets requestDataInternal
     * drop a repeated call while that request is still in flight.
     */
    public int layerType;
    public String layerId;
    public String locationId;

    /**
     * Lowest page loaded so far, lowered by previous-page loads; nextPage is the highest, raised
     * by next-page loads. Both come from the first response, e.g. a first page of 4 sets both to
     * 4.
     */
    public int currentPage = 0;
    public int nextPage = 0;
    /**
     * Only updated from next-page responses, so it describes pages after nextPage; earlier pages
     * are judged by hasMorePages.
     */
    public boolean hasMore = true;
    public boolean isLoadNext;
    public boolean loading;

    /**
     * Every item loaded so far, in page order: the callback appends next pages and prepends
     * previous pages.
     */
    public List<RalnotixFeedItem.FeedItem> feedItems = new ArrayList<>();
    /**
     * Latest response only. Null means no page has arrived yet, which makes the next request a
     * first request.
     */
    public RalnotixFeedItem feedItem;

    public ReservedStub requestHandle;

    public List<ClipDataListener> dataListeners = new ArrayList<>();

    public PageIndexListener pageIndexListener;

    public void addDataListener(ClipDataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(ClipDataListener listener) {
        dataListeners.remove(listener);
    }

    public void setPageIndexListener(PageIndexListener pageIndexListener) {
        this.pageIndexListener = pageIndexListener;
    }

    /**
     * Unlike resetState alone, this also drops every data listener; pageIndexListener is kept.
     */
    public void clearAll() {
        resetState();
        if (null != dataListeners) {
            dataListeners.clear();
        }
    }

    /**
     * Returns the index of the first item whose music id equals locationId. An empty list, an
     * empty id or no match all give 0, the same value as a match at the first position.
     */
    @WithTryCatchRuntime
    public int getCurrentMusicIndex(List<RalnotixFeedItem.FeedItem> dataList, String locationId) {
        try {
            if (CollectionUtils.isEmpty(dataList) || TextUtils.isEmpty(locationId)) {
                return 0;
            }
            for (int i = 0; i < dataList.size(); i++) {
                RalnotixFeedItem.FeedItem feedItem = dataList.get(i);
                if (feedItem.getMusicItem() != null && TextUtils.equals(feedItem.getMusicItem().musicId, locationId)) {
                    return i;
                }
            }
            return 0;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught Throwable unchanged, including checked types,
            // without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int getCurrentVideoIndex(List<RalnotixFeedItem.FeedItem> dataList, String locationId) {
        try {
            if (CollectionUtils.isEmpty(dataList) || TextUtils.isEmpty(locationId)) {
                return 0;
            }
            for (int i = 0; i < dataList.size(); i++) {
                RalnotixFeedItem.FeedItem feedItem = dataList.get(i);
                if (feedItem.getVideoItem() != null && TextUtils.equals(feedItem.getVideoItem().getVideoId(), locationId)) {
                    return i;
                }
            }
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * An item matches when either its bottom layer's locationId or its video id equals locationId.
     * The first item passing either test wins, and no match gives 0.
     */
    @WithTryCatchRuntime
    public int getCurrentVideoIndexByLocationId(List<RalnotixFeedItem.FeedItem> dataList, String locationId) {
        try {
            if (CollectionUtils.isEmpty(dataList) || TextUtils.isEmpty(locationId)) {
                return 0;
            }
            for (int i = 0; i < dataList.size(); i++) {
                RalnotixFeedItem.FeedItem feedItem = dataList.get(i);
                if ((feedItem.getBottomLayer() != null && TextUtils.equals(feedItem.getBottomLayer().locationId, locationId)) ||
                        (feedItem.getVideoItem() != null && TextUtils.equals(feedItem.getVideoItem().getVideoId(), locationId))
                ) {
                    return i;
                }
            }
            return 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True when pages before currentPage can still be fetched, e.g. currentPage 3 gives true and 1
     * gives false.
     */
    public boolean hasMorePages() {
        return currentPage > 1;
    }


    /**
     * Counts the items of the latest response only, not the merged feedItems list.
     */
    public int getItemCount() {
        return feedItem != null && feedItem.getItems() != null ? feedItem.getItems().size() : 0;
    }


    public RalnotixFeedItem getCurrentFeedItem() {
        return feedItem;
    }

    public List<RalnotixFeedItem.FeedItem> getFeedItems() {
        return feedItems;
    }

    /**
     * Builds a new client on the shared network executor; requestDataInternal uses it when the
     * caller passes null.
     */
    @NonNull
    public final HttpClient createRequestClient() {
        CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        return new HttpClient(AppContext.getContext(), callExecutor, null);
    }

    @WithTryCatchRuntime
    public void requestData(HttpClient taskStarter, int layerType, String layerId, String locationId, int pointType, String pointId, boolean isLoadNext) {
        requestDataInternal(taskStarter, layerType, layerId, locationId, pointType, pointId, isLoadNext);
    }

    private void requestDataInternal(HttpClient taskStarter, int layerType, String layerId, String locationId, int pointType, String pointId, boolean isLoadNext) {
        // Skips a call only while a request is loading and the layer key and direction all match.
        // Any other call goes on and cancels the running request below.
        if (loading && layerType == this.layerType
                && TextUtils.equals(layerId, this.layerId)
                && TextUtils.equals(locationId, this.locationId)
                && isLoadNext == this.isLoadNext
        ) {
            return;
        }
        if (taskStarter == null) {
            taskStarter = createRequestClient();
        }
        // The key is stored before the end-of-data check, so a call that stops there still updates
        // it.
        this.layerType = layerType;
        this.layerId = layerId;
        this.locationId = locationId;
        this.isLoadNext = isLoadNext;

        // 已经到底了
        if (feedItem != null && !hasMore && !hasMorePages()) {
            return;
        }
        // The stored handle is never cleared after completion, so it is cancelled whether or not
        // that request has already finished.
        if (requestHandle != null) {
            taskStarter.cancel(requestHandle);
        }

        HttpParams params = new ImgoHttpParams();
        params.put("layerType", layerType);
        params.put("layerId", layerId);

        // isFirst comes from feedItem, so before any response or after resetState the location and
        // point parameters are sent again.
        boolean isFirst = feedItem == null;
        // 首次请求数据
        if (isFirst) {
            params.put("locationId", locationId);
            params.put("pointId", pointId);
            params.put("pointType", pointType);
            params.put("pointType", pointType);
            params.put("firstIn", "1");
        }

        // A first request asks for page 1. Otherwise next loads ask for nextPage + 1 and previous
        // loads for currentPage - 1, e.g. currentPage 3 and nextPage 5 give 6 or 2.
        params.put("pageNum", isFirst ? 1 : (isLoadNext ? (nextPage + 1) : (currentPage - 1)));
        params.put("jbpVersion", "6");

        // The callback keeps this manager and the direction so it can move the right cursor when
        // the response arrives.
        requestHandle = taskStarter.prepare(false)
                .request("https://content.example/feed/layer/list", params, new VideoClipListCallback(this, isFirst, isLoadNext));
    }

    /**
     * Clears the cursors, the response and the merged items so the next request counts as first.
     * Listeners, the layer key and requestHandle are left as they are.
     */
    public void resetState() {
        loading = false;
        isLoadNext = false;
        feedItem = null;
        currentPage = 0;
        nextPage = 0;
        hasMore = true;
        if (feedItems != null) {
            feedItems.clear();
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * The layerId argument must be non-null because equals is called on it; the stored layerId may
     * be null.
     */
    public boolean isSameLayer(int layerType, String layerId) {
        return this.layerType == layerType && layerId.equals(this.layerId);
    }

    public interface PageIndexListener {
        void onPageIndexChanged(int pageNum);
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave a method that does not declare
     * it. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
