/*
 * Keeps the paged list of feed items for one layer and location and fetches pages in either
 * direction. requestData builds each request from the page counters and passes a
 * VideoClipChooseListCallback bound to this object; that callback toggles loading, updates
 * currentPage, lastLoadedPage, hasMore and feedItem, appends or prepends into feedItems, then
 * notifies the ClipDataListeners and the page listener. The loaded pages span currentPage up to
 * lastLoadedPage: next-page loads extend the upper end and previous-page loads extend the lower
 * end.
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

public class VideoClipChooseDataManager {

    /**
     * Handle of the request in flight; a new request cancels it before replacing it.
     */
    public ReservedStub httpCall;
    /**
     * Last page response; null means nothing has loaded, which makes the next request a
     * first-entry request.
     */
    public RalnotixFeedItem feedItem;
    /**
     * Lowest page held in feedItems; previous-page loads request one below it.
     */
    public int currentPage = 0;
    public int lastLoadedPage = 0; // 上一次加载成功的页码
    public boolean hasMore = true;
    /**
     * Set true and false by the callback around each request; requestData reads it to drop a
     * repeat of a request still running.
     */
    public boolean loading;
    public boolean loadNext;
    public int layerType;
    public String layerId;
    public String locationId;

    public List<RalnotixFeedItem.FeedItem> feedItems = new ArrayList<>();
    public List<ClipDataListener> listeners = new ArrayList<>();
    public OnPageChangedListener pageListener;

    public void setPageListener(OnPageChangedListener listener) {
        this.pageListener = listener;
    }

    /**
     * Clearing loading first keeps requestData from treating this as a repeat. If feedItem is
     * already set, pageNum becomes lastLoadedPage + 1, so page 3 sets lastLoadedPage to 2 and
     * requests page 3; with no feedItem the first-entry request goes out instead.
     */
    @WithTryCatchRuntime
    public void clipChooseRequestData(HttpClient session, int layerType, String layerId, String locationId, int page, int pageSize) {
        loading = false;
        hasMore = true;
        currentPage = page;
        lastLoadedPage = page - 1; // 重置为刷新前的页码
        requestData(session, layerType, layerId, locationId, 0, "0", true);
        // The response is appended to this emptied list because loadNext is true.
        feedItems.clear();
    }

    public void addListener(ClipDataListener listener) {
        listeners.add(listener);
    }

    @WithTryCatchRuntime
    public void requestData(HttpClient session, int layerType, String layerId, String locationId, int pointType, String pointId, boolean loadNext) {
        // Skips only when a request is running with the same layer type, layer id, location id and
        // direction; any difference sends a new request and cancels the old one.
        if (!(this.loading && layerType == this.layerType && TextUtils.equals(layerId, this.layerId)
                && TextUtils.equals(locationId, this.locationId) && loadNext == this.loadNext)) {

            if (session == null) {
                session = createHttpSession();
            }

            this.layerType = layerType;
            this.layerId = layerId;
            this.locationId = locationId;
            this.loadNext = loadNext;

            // Once data exists, a request goes out only while hasMore is true or currentPage is
            // above 1, whichever direction is asked.
            if ((this.feedItem != null) && (!this.hasMore) && !canLoadPrevious()) {
                return;
            }

            if (this.httpCall != null) {
                session.cancel(this.httpCall);
            }

            HttpParams params = new ImgoHttpParams();
            params.put("layerType", layerType);
            params.put("layerId", layerId);
            // A first entry sends location, starting point and firstIn with pageNum 1; the page
            // number the server returns then seeds both counters.
            boolean firstIn = this.feedItem == null; // 是否首次进入

            int pageNum = 1;
            if (firstIn) {
                params.put("locationId", locationId);
                params.put("pointId", pointId);
                params.put("pointType", pointType);
                params.put("pointType", pointType);
                params.put("firstIn", "1");
            } else {
                // 加载下一页还是上一页
                if (loadNext) {
                    // 下一页：使用上一次成功加载的页码 + 1
                    pageNum = this.lastLoadedPage + 1;
                } else {
                    // 上一页：使用当前页的页码 - 1
                    pageNum = this.currentPage - 1;
                }
            }

            // Example: with pages 2 to 4 loaded, next requests 5 and previous requests 1.
            params.put("pageNum", pageNum);
            params.put("jbpVersion", "6");
            this.httpCall = session.prepare(false)
                    .request("https://feed-api.example/feed/layer/list", params,
                            new VideoClipChooseListCallback(this, firstIn, loadNext));
        }
    }

    /**
     * Returns the first index whose video id equals videoId, or 0 when the list is null or empty,
     * videoId is empty, or nothing matches, so a miss looks like a match at index 0.
     */
    @WithTryCatchRuntime
    public int getCurrentVideoIndex(List<RalnotixFeedItem.FeedItem> dataList, String videoId) {
        if (!CollectionUtils.isEmpty(dataList)) {
            if (!TextUtils.isEmpty(videoId)) {
                for (int i = 0; i < dataList.size(); i++) {
                    RalnotixFeedItem.FeedItem feedItem = dataList.get(i);
                    if (feedItem.getVideoItem() != null) {
                        if (TextUtils.equals(feedItem.getVideoItem().getVideoId(), videoId)) {
                            return i;
                        }
                    }
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Same lookup as getCurrentVideoIndex, comparing the music item's musicId.
     */
    @WithTryCatchRuntime
    public int getCurrentMusicIndex(List<RalnotixFeedItem.FeedItem> dataList, String resData) {
        if (!CollectionUtils.isEmpty(dataList)) {
            if (!TextUtils.isEmpty(resData)) {
                for (int i = 0; i < dataList.size(); i++) {
                    RalnotixFeedItem.FeedItem feedItem = dataList.get(i);
                    if (feedItem.getMusicItem() != null) {
                        if (TextUtils.equals(feedItem.getMusicItem().musicId, resData)) {
                            return i;
                        }
                    }
                }
            }
            return 0;
        }
        return 0;
    }

    public boolean canLoadPrevious() {
        return this.currentPage > 1;
    }

    /**
     * Counts the items of the last response only, not the accumulated feedItems.
     */
    public int getItemCount() {
        if (this.feedItem != null && this.feedItem.getItems() != null) {
            return this.feedItem.getItems().size();
        }
        return 0;
    }

    public RalnotixFeedItem getFeedItem() {
        return this.feedItem;
    }

    public List<RalnotixFeedItem.FeedItem> getItems() {
        return this.feedItems;
    }

    /**
     * Used when requestData gets no session; each call builds a new client on the shared network
     * executor.
     */
    @NonNull
    public final HttpClient createHttpSession() {
        return new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
    }

    /**
     * Also drops every listener, so they must be added again to receive results.
     */
    public void clearAllData() {
        resetState();
        if (this.listeners != null) {
            this.listeners.clear();
        }
    }

    /**
     * Static accessors through which VideoClipChooseListCallback reads and writes this object's
     * state.
     */
    public static List<ClipDataListener> getListeners(VideoClipChooseDataManager self) {
        return self.listeners;
    }

    public static boolean setLoading(VideoClipChooseDataManager self, boolean loading) {
        self.loading = loading;
        return loading;
    }

    public static RalnotixFeedItem readFeedItem(VideoClipChooseDataManager self) {
        return self.feedItem;
    }

    public static RalnotixFeedItem setFeedItem(VideoClipChooseDataManager self, RalnotixFeedItem feedItem) {
        self.feedItem = feedItem;
        return feedItem;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * layerId must not be null, since equals is called on it.
     */
    public boolean isSameLayer(int layerType, String layerId) {
        return this.layerType == layerType && layerId.equals(this.layerId);
    }

    public static List<RalnotixFeedItem.FeedItem> getFeedItemList(VideoClipChooseDataManager self) {
        return self.feedItems;
    }

    /**
     * Returns to the never-loaded state, so the next request is a first-entry request; listeners
     * and the page listener are kept.
     */
    public void resetState() {
        this.loading = false;
        this.loadNext = false;
        this.feedItem = null;
        this.currentPage = 0;
        this.lastLoadedPage = 0;
        this.hasMore = true;
        if (this.feedItems != null) {
            this.feedItems.clear();
        }
    }

    public void removeListener(ClipDataListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * 页码变化监听器
     */
    public interface OnPageChangedListener {
        /**
         * 页码变化回调
         * @param pageNum 当前加载成功的页码
         */
        void onPageChanged(int pageNum);
    }
}
