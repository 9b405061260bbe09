/*
 * Holds a paged short-video feed and its network requests, and tells the view what changed through
 * Messages whose what codes mark a first load, an append, a refresh, an error, the total or the
 * more-pages flag. restoreAnchor, restoreFromStore and initCreatorPlayList seed feedItems, then
 * requestFeedPage, loadMore or requestUploaderVideos fetch further pages. Results pass through
 * appendFirst or appendPage, which drop videoIds already listed; a wholly duplicated batch lets
 * logDuplicateBatch and autoFetchNext chain up to MAX_AUTO_FETCH requests in a row. page, hasMore,
 * loading and requestHandle are shared by the requests, and every callback reports through
 * dataSource, which must be set first.
 */
package com.mirevio.caltebex.viewmodel;

import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.session.global.SessionManager;
import com.mirevio.caltebex.dto.CreatorPlayListBean;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.dto.LikeResp;
import com.mirevio.caltebex.dto.TabListBean;
import com.mirevio.caltebex.dto.UpVideosResp;
import com.mirevio.caltebex.player.report.PugcReporter;
import com.mirevio.caltebex.utils.TabListDataLoader;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.feed.player.FeedPlayerController;
import app.feed2.FeedCache;
import app.feed2.PlayAnchorManager;
import app.feed.FollowCacheManager;
import app.feed.LikeCacheManager;
import app.feed.KeepCacheManager;
import app.core.AppContext;
import app.ugc.UgcApi;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.ToastUtils;
import caltebex.support.CultureViewModel;
import caltebex.support.ResourceIds;

/**
 * 短视频 UGC 信息流的数据持有与请求。
 */
public class SVViewModel extends CultureViewModel {
    /**
     * Sent as pageSize on every feed page request; the response trace also uses it to mark a page
     * holding fewer items than this as short.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Log tag used only by logRawJson for the pretty-printed response bodies.
     */
    public static final String TAG_API = "CcFeedApi";
    /**
     * 信息流取流追踪：每页请求与返回（含是否空页）、追加/跳过各结局。
     */
    public static final String TAG_TRACE = "CcFeedTrace";

    /**
     * 首次加载成功。
     */
    public static final int MSG_INIT = 1;
    /**
     * 首页加载失败或无数据。
     */
    public static final int MSG_ERROR = 2;
    /**
     * 加载更多成功。
     */
    public static final int MSG_APPEND = 3;
    /**
     * 是否可以加载更多（obj 为 hasMore）。
     */
    public static final int MSG_HAS_MORE = 4;
    /**
     * 前置条目刷新视图。
     */
    public static final int MSG_REFRESH = 5;
    /**
     * Sent by postTab with the loaded TabListBean as obj.
     */
    public static final int MSG_TAB = 6;
    /**
     * Sent by postTotal with the server's count boxed as an Integer in obj, when a later page
     * comes back empty.
     */
    public static final int MSG_TOTAL = 7;
    public static final int MSG_RESERVED = 8;

    /**
     * 已加载批次池：pageNum -> 整批 FeedDto，用于按锚点定位与重叠统计。
     */
    public final Map<Integer, FeedDto> pool = new HashMap<>();

    /**
     * 当前页码，及锚点在其整批原始 items 中的下标。
     */
    public int page, anchorIndex = -1;
    /**
     * 锚点是否已恢复。
     */
    public boolean anchorRestored;
    /**
     * 锚点所在视频的 videoId。
     */
    public String anchorVideoId;

    /**
     * The list the view shows. appendFirst and appendPage do nothing while it is null;
     * restoreAnchor and restoreFromStore replace it with a new empty list, and addInitialItems
     * creates one if needed.
     */
    public List<FeedDto.FeedItem> feedItems;

    /**
     * loading is set before a feed or uploader request is sent and cleared in its onPostExecute,
     * so a second request made meanwhile is dropped. fromUser records the trigger of the latest
     * requestFeedPage call and is passed back as arg1 in the messages its callbacks send.
     */
    public boolean hasMore, fromUser, loading;
    /**
     * 当前请求句柄。
     */
    public ReservedStub requestHandle;

    /**
     * Cap on chained automatic page requests after fully duplicated batches; appendFirst and
     * appendPage reset the count to zero whenever they add at least one item.
     */
    public static final int MAX_AUTO_FETCH = 3;

    /**
     * 是否因整批重复而等待自动追拉。
     */
    public boolean autoFetchPending;
    /**
     * 本轮连续自动追拉的次数，达到 {@link #MAX_AUTO_FETCH} 即停，避免死循环。
     */
    public int autoFetchCount;

    /**
     * Kept from the first initCreatorPlayList call only; requestUploaderVideos stores the returned
     * pageNum on it.
     */
    public CreatorPlayListBean mCreatorPlayList;

    /**
     * Every request callback calls into this controller, so setDataSource must run before any
     * request method; restoreAnchor, restoreFromStore, loadMore and requestFeedPage also read the
     * page id from it.
     */
    public FeedPlayerController dataSource;

    /**
     * 批量刷新已缓存条目的状态（仅登录且为本地缓存时）。
     */
    @WithTryCatchRuntime
    private void requestFeedItem(final List<FeedDto.FeedItem> feedItems, final boolean isLocalStorage) {
        // The refresh runs only for a logged-in user on a locally stored tab, with a non-empty
        // list and a loader; any missing condition returns without a request.
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        if (!isLocalStorage) {
            return;
        }
        if (feedItems == null || feedItems.isEmpty()) {
            return;
        }
        HttpClient loader = getLoader();
        if (loader == null) {
            return;
        }
        // Joins the ids with commas and no trailing separator, so ids a, b and c become "a,b,c".
        StringBuilder videoIdList = new StringBuilder();
        HttpParams params = UgcApi.defaultParams();
        for (int i = 0; i < feedItems.size(); i++) {
            videoIdList.append(feedItems.get(i).videoItem.videoId);
            if (i < feedItems.size() - 1) {
                videoIdList.append(",");
            }
        }
        params.put("videoIdList", videoIdList.toString());
        loader.request("https://service.example/culture/ugc/feed/v1/refreshList", params, new ImgoHttpCallBack<FeedDto>() {
            @Override
            public void failed(@Nullable FeedDto data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                // A failure is only logged; the cached follow, like and keep state stays as it
                // was.
                Logger2.debug("requestFeedItem", "批量刷新videoItem失败:" + err
                        + " || info" + info);
            }

            @Override
            public void success(FeedDto feedDto) {
                // A null item list is treated as empty so the three cache managers always receive
                // a list.
                List<FeedDto.FeedItem> items = feedDto.items == null ? new ArrayList<>() : feedDto.items;
                FollowCacheManager.INSTANCE.updateFromFeed(items);
                LikeCacheManager.INSTANCE.updateFromFeed(items);
                KeepCacheManager.INSTANCE.updateFromFeed(items);
            }
        });
    }

    /**
     * 关注.
     */
    public void changeFollow(FeedDto.FeedItem item, int position, boolean followStatus) {
        try {
            HttpClient loader = getLoader();
            if (loader == null) {
                return;
            }
            // Both values go in the request body; followStatus is sent as 1 when true and 2 when
            // false.
            HttpParams params = UgcApi.buildParams("POST", HttpParams.Type.BODY);
            params.put("followUuid", item.uploadInfo.uuid, HttpParams.Type.BODY);
            params.put("followStatus", followStatus ? 1 : 2, HttpParams.Type.BODY);
            // The handle replaces whatever request was stored before; requestFeedPage cancels the
            // stored handle before sending a page request.
            requestHandle = loader.setFlag(true)
                    .request("https://service.example/culture/ugc/follow/v1/change",
                            params,
                            new ImgoHttpCallBack<LikeResp>() {
                                @Override
                                public void failed(@Nullable LikeResp data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                                    dataSource.reportPlayEvent("event", "关注失败", info);
                                    dataSource.onItemPause(item, position, followStatus);
                                }

                                @Override
                                public void success(LikeResp likeResp) {
                                    // A missing body or a code other than 200 is routed to failed
                                    // with http 200, err set to the server code or 0 for a null
                                    // body, and info set to the server message or a fixed
                                    // empty-body text, so every failure ends in onItemPause.
                                    if (likeResp == null || likeResp.code != 200) {
                                        failed(likeResp, 200, likeResp != null ? likeResp.code : 0, likeResp != null ? likeResp.msg : "返回数据为空", null);
                                        return;
                                    }
                                    dataSource.reportPlayEvent("event", "关注成功", "");
                                    // Only a 200 response reaches onItemRelease, with the same
                                    // item, position and requested status.
                                    dataSource.onItemRelease(item, position, followStatus);
                                }
                            });
        } catch (Throwable e) {
        }
    }

    /**
     * 点赞.
     */
    public void changeLike(FeedDto.FeedItem item, int position, boolean likeStatus) {
        try {
            HttpClient loader = getLoader();
            if (loader == null) {
                return;
            }
            // Sends the video id and title as default parameters; likeStatus picks between the
            // like and un-like endpoints below.
            HttpParams params = UgcApi.defaultParams();
            params.put("videoId", item.videoItem.videoId);
            params.put("videoName", item.videoItem.videoTitle);
            final String url = likeStatus ?
                    "https://service.example/culture/ugc/feed/v1/like"
                    : "https://service.example/culture/ugc/feed/v1/un/like";
            requestHandle = loader.setFlag(true)
                    .request(url, params,
                            new ImgoHttpCallBack<LikeResp>() {
                                @Override
                                public void failed(@Nullable LikeResp data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                                    // Only a transport failure shows the server info as a toast;
                                    // the null-body and non-200 branches in success report the
                                    // event without one.
                                    dataSource.onItemStop(item, position, likeStatus);
                                    dataSource.reportPlayEvent("event", "点赞失败", info);
                                    ToastUtils.showBottomToast(info);
                                }

                                @Override
                                public void success(LikeResp likeResp) {
                                    // Every failure path, including the catch below, calls
                                    // onItemStop; only code 200 calls onItemComplete.
                                    if (likeResp == null) {
                                        dataSource.reportPlayEvent("event", "点赞失败", "返回数据为空");
                                        dataSource.onItemStop(item, position, likeStatus);
                                    } else if (likeResp.code != 200) {
                                        dataSource.reportPlayEvent("event", "点赞失败", likeResp.msg);
                                        dataSource.onItemStop(item, position, likeStatus);
                                    } else {
                                        dataSource.reportPlayEvent("event", "点赞成功", "");
                                        dataSource.onItemComplete(item, position, likeStatus);
                                    }
                                }
                            });
        } catch (Throwable ex) {
            // An exception while building or sending the request is treated like a failed
            // response.
            dataSource.onItemStop(item, position, likeStatus);
        }
    }


    /**
     * 追加整批并刷新视图；列表非空时剔除与已有条目 videoId 重复的条目。
     */
    public final synchronized void appendFirst(List<FeedDto.FeedItem> items, boolean fromUser) {
        // Without a list there is nothing to append to, and the batch is dropped silently.
        if (feedItems == null) {
            return;
        }
        // An empty list makes this the first batch: it is sent as MSG_INIT and added without
        // filtering. A non-empty list filters out known videoIds and sends MSG_APPEND.
        final int what = feedItems.isEmpty() ? MSG_INIT : MSG_APPEND;
        List<FeedDto.FeedItem> fresh = what == MSG_INIT ? items : filterDuplicates(items);
        // An empty batch on an empty list also lands here and counts as a duplicate batch.
        // Example: a list of 10 and a batch of 10 already listed give fresh of size 0, so nothing
        // is added and logDuplicateBatch may arm an automatic fetch.
        if (fresh.isEmpty()) {
            // 整批与已有列表重复：未追加任何内容。
            logDuplicateBatch(items);
            return;
        }
        // Any added item ends the run of duplicate batches, so the automatic-fetch budget starts
        // again from zero.
        autoFetchCount = 0;
        feedItems.addAll(fresh);
        // Caches are updated before the message is sent, so they already hold the new items when
        // the view handles it.
        notifyItemProcessors(fresh);
        // Example: recv=10 with 3 ids already listed logs dup=3 add=7, and the list grows by 7.
        Logger2.debug(TAG_TRACE, "[append-first] page=" + page + " what=" + what
                + " recv=" + items.size()
                + " dup=" + (items.size() - fresh.size())
                + " add=" + fresh.size()
                + " list=" + feedItems.size());

        final Message msg = Message.obtain();
        msg.what = what;
        // arg1 carries the trigger as 1 or 0, and obj carries only the items actually added.
        msg.arg1 = fromUser ? 1 : 0;
        msg.obj = fresh;
        sendMessage(msg);
    }

    /**
     * 不去重直接追加，并以 {@link #MSG_INIT} 通知。
     */
    public final synchronized void addInitialItems(List<FeedDto.FeedItem> items
            , boolean fromUser) {
        // Unlike appendFirst, a null list is created here and the items are appended with no
        // videoId check, so repeated ids stay.
        if (feedItems == null) {
            feedItems = new ArrayList<>();
        }
        feedItems.addAll(items);
        notifyItemProcessors(items);
        final Message msg = Message.obtain();
        msg.what = MSG_INIT;
        msg.arg1 = fromUser ? 1 : 0;
        msg.obj = items;
        sendMessage(msg);
    }

    /**
     * Appends a later page: filters out known videoIds, then sends MSG_APPEND with only the new
     * items. Does nothing while feedItems is null, and a fully duplicated batch sends no message
     * but goes to logDuplicateBatch.
     */
    public final void appendPage(List<FeedDto.FeedItem> items, boolean fromUser) {
        if (feedItems == null) {
            return;
        }
        List<FeedDto.FeedItem> fresh = filterDuplicates(items);
        if (fresh.isEmpty()) {
            // 整批与已有列表重复：未追加任何内容，不更新 UI。
            logDuplicateBatch(items);
            return;
        }
        autoFetchCount = 0;
        feedItems.addAll(fresh);
        notifyItemProcessors(fresh);
        Logger2.debug(TAG_TRACE, "[append] page=" + page
                + " recv=" + items.size()
                + " dup=" + (items.size() - fresh.size())
                + " add=" + fresh.size()
                + " list=" + feedItems.size());

        final Message msg = Message.obtain();
        msg.what = MSG_APPEND;
        msg.arg1 = fromUser ? 1 : 0;
        msg.obj = fresh;
        sendMessage(msg);
    }

    /**
     * Keeps, in input order, each item with a non-empty videoId that matches no videoId in
     * feedItems; null items and items without an id are dropped. The check is against feedItems
     * only, so two copies of a new id within one batch both pass. feedItems must be non-null,
     * which both callers check first.
     */
    public final List<FeedDto.FeedItem> filterDuplicates(List<FeedDto.FeedItem> items) {
        List<FeedDto.FeedItem> fresh = new ArrayList<>(items.size());
        for (FeedDto.FeedItem item : items) {
            if (item == null || item.videoItem == null || TextUtils.isEmpty(item.videoItem.videoId)) {
                continue;
            }
            boolean dup = false;
            for (FeedDto.FeedItem exist : feedItems) {
                if (exist != null && exist.videoItem != null
                        && TextUtils.equals(exist.videoItem.videoId, item.videoItem.videoId)) {
                    dup = true;
                    break;
                }
            }
            if (!dup) {
                fresh.add(item);
            }
        }
        return fresh;
    }

    /**
     * 上报不感兴趣.
     */
    public void changeDisgust(FeedDto.FeedItem item) {
        try {
            HttpClient loader = getLoader();
            if (loader == null) {
                return;
            }
            // Always sends disgustStatus 1 with the video id and title; the outcome is only
            // reported as an event and nothing changes in the list.
            HttpParams params = UgcApi.defaultParams();
            params.put("videoId", item.videoItem.videoId);
            params.put("videoName", item.videoItem.videoTitle);
            params.put("disgustStatus", 1);
            requestHandle = loader.setFlag(true)
                    .request("https://service.example/culture/ugc/feed/v1/disgust/change",
                            params,
                            new ImgoHttpCallBack<LikeResp>() {
                                @Override
                                public void failed(@Nullable LikeResp data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                                    dataSource.reportPlayEvent("event", "不感兴趣接口调用失败", info);
                                }

                                @Override
                                public void success(LikeResp likeResp) {
                                    // Same routing as changeFollow: a null body or a non-200 code
                                    // is passed to failed with http 200 and the server code, or 0
                                    // when the body is null.
                                    if (likeResp == null || likeResp.code != 200) {
                                        failed(likeResp, 200, likeResp != null ? likeResp.code : 0, likeResp != null ? likeResp.msg : "返回数据为空", null);
                                        return;
                                    }
                                    dataSource.reportPlayEvent("event", "不感兴趣接口调用成功", "");
                                }
                            });
        } catch (Throwable e) {
        }
    }

    /**
     * Sends MSG_ERROR with the text as obj; requestFeedPage sends the localized failure text on a
     * failed first page and an empty string when the first page has no items.
     */
    public final void postError(String err, boolean fromUser) {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        msg.arg1 = fromUser ? 1 : 0;
        msg.obj = err;
        sendMessage(msg);
    }

    /**
     * Sends MSG_TOTAL with the total boxed in obj and no arg1.
     */
    public final void postTotal(int total) {
        Message msg = Message.obtain();
        msg.what = MSG_TOTAL;
        msg.obj = total;
        sendMessage(msg);
    }

    /**
     * Reads hasMore at call time, so it reports the value left by the last response; both request
     * methods call it when a request finishes, and loadMore calls it instead of requesting when
     * there are no more pages.
     */
    public final void postHasMore(boolean fromUser) {
        Message msg = Message.obtain();
        msg.what = MSG_HAS_MORE;
        msg.arg1 = fromUser ? 1 : 0;
        msg.obj = hasMore;
        sendMessage(msg);
    }

    /**
     * Sends MSG_TAB with the tab list bean as obj.
     */
    public final void postTab(TabListBean bean) {
        Message msg = Message.obtain();
        msg.what = MSG_TAB;
        msg.obj = bean;
        sendMessage(msg);
    }

    /**
     * 在已加载批次池中按 videoId 找锚点所在整批，并算好它在该批原始 items 中的
     * 下标。页码大的批次优先。
     *
     * @param videoId 锚点视频 id
     * @return 命中返回批次与下标；未命中或 id 为空返回 {@code null}。
     */
    public PlayAnchorManager.RecommendBatch findAnchor(String videoId) {
        // An empty id returns null without searching.
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        // Page numbers are sorted high to low, so when an id appears in several batches the latest
        // page wins. Example: pages 2 and 5 both hold the id, so page 5's batch and its index are
        // returned.
        List<Integer> keys = new ArrayList<>(pool.keySet());
        Collections.sort(keys, Collections.reverseOrder());
        for (Integer key : keys) {
            FeedDto dto = pool.get(key);
            if (dto == null || dto.items == null) {
                continue;
            }
            for (int i = 0; i < dto.items.size(); i++) {
                FeedDto.FeedItem it = dto.items.get(i);
                if (it != null && it.videoItem != null && TextUtils.equals(videoId, it.videoItem.videoId)) {
                    Logger2.debug(TAG_TRACE, "[anchor-hit] videoId=" + videoId
                            + " pageNum=" + key + " indexInPage=" + i
                            + " batchItems=" + dto.items.size()
                            + " pool=" + pool.size());
                    // The index is the position in the batch's raw items, counting any null or
                    // id-less entries before it.
                    return new PlayAnchorManager.RecommendBatch(dto, videoId, i);
                }
            }
        }
        Logger2.debug(TAG_TRACE, "[anchor-miss] videoId=" + videoId
                + " 不属于任何已加载批次 pool=" + pool.size());
        return null;
    }

    /**
     * 锚点在当前 {@link #feedItems} 列表中的下标。
     * <p>
     * 优先按 {@link #anchorVideoId} 重新定位；未命中时返回恢复时记下的下标；
     * 未恢复或列表为空返回 {@code -1}。
     */
    public int findAnchorIndex() {
        // Only a restored anchor has a position; before restoreAnchor succeeds, or with an empty
        // list, the answer is -1.
        if (!anchorRestored || feedItems == null || feedItems.isEmpty()) {
            return -1;
        }
        // The current position is searched by id first, and the first match wins.
        if (!TextUtils.isEmpty(anchorVideoId)) {
            for (int i = 0; i < feedItems.size(); i++) {
                FeedDto.FeedItem it = feedItems.get(i);
                if (it != null && it.videoItem != null
                        && TextUtils.equals(anchorVideoId, it.videoItem.videoId)) {
                    return i;
                }
            }
        }
        // Falls back to the index in the raw batch, which equals the list position when
        // restoreAnchor put that batch unfiltered into an empty list.
        return anchorIndex;
    }

    /**
     * 是否已恢复锚点。
     */
    public boolean isAnchorRestored() {
        return anchorRestored;
    }

    /**
     * Forwards the loaded tab list to the view as MSG_TAB.
     */
    public final void onTabDataLoaded(TabListDataLoader.LoadResult result) {
        TabListBean data = result.getData();
        postTab(data);
    }

    /**
     * Raw-typed helper for log text; a null list counts as 0.
     */
    public final int countItems(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Only the first play list passed in is kept in mCreatorPlayList; later calls still build the
     * list from the new argument.
     */
    public void initCreatorPlayList(CreatorPlayListBean creatorPlayList) {
        if (mCreatorPlayList == null) {
            mCreatorPlayList = creatorPlayList;
        }
        // A start position above 0 splits the list. Example: 10 items with start position 3 put
        // items 3 to 9 into feedItems as MSG_INIT, while items 0 to 2 are sent as MSG_REFRESH
        // without entering feedItems.
        if (creatorPlayList.getStartPosition() > 0) {
            // Both halves are copied into new lists, so neither stays a view onto the bean's own
            // list.
            ArrayList<FeedDto.FeedItem> mPreArrayList =
                    new ArrayList<>(creatorPlayList.
                            getCreatorPlayList()
                            .subList(0, creatorPlayList.getStartPosition()));
            List<FeedDto.FeedItem> mLastArrayList = creatorPlayList.
                    getCreatorPlayList().subList(creatorPlayList.getStartPosition(),
                            creatorPlayList.getCreatorPlayList().size());
            addInitialItems(new ArrayList<>(mLastArrayList), false);
            postAllItems(mPreArrayList);
        } else {
            // 起始位置为 0，直接追加。
            addInitialItems(creatorPlayList.getCreatorPlayList(), false);
        }
    }

    /**
     * With no more pages, only the MSG_HAS_MORE message is sent. Otherwise a pending automatic
     * fetch is cleared and its count reset, then page + 1 is requested for the controller's
     * current page id.
     */
    public void loadMore(boolean fromUser) {
        if (!hasMore) {
            postHasMore(fromUser);
            return;
        }
        // 主动加载更多时重置自动追拉状态。
        autoFetchPending = false;
        autoFetchCount = 0;
        requestFeedPage(page + 1, fromUser, dataSource.getPageId());
    }

    /**
     * Updates the caches for these items and sends them as MSG_REFRESH without adding them to
     * feedItems; initCreatorPlayList uses it for the items before the start position.
     */
    public final synchronized void postAllItems(List<FeedDto.FeedItem> feedItems) {
        notifyItemProcessors(feedItems);
        Message msg = Message.obtain();
        msg.what = MSG_REFRESH;
        msg.obj = feedItems;
        sendMessage(msg);
    }

    /**
     * 记录本次整批与历史已加载批次的重叠度（按 videoId），仅日志，不影响分页逻辑。
     */
    public final void logPoolOverlap(FeedDto dto) {
        // Nothing is logged for an empty batch or before any page is pooled.
        if (dto == null || dto.items == null || dto.items.isEmpty()) {
            return;
        }
        if (pool.isEmpty()) {
            return;
        }
        // Collects every videoId from the pooled batches. requestFeedPage calls this before
        // putting the new batch in the pool, so the batch is compared against earlier pages.
        Set<String> earlier = new HashSet<>();
        for (FeedDto p : pool.values()) {
            if (p == null || p.items == null) {
                continue;
            }
            for (FeedDto.FeedItem it : p.items) {
                if (it != null && it.videoItem != null && !TextUtils.isEmpty(it.videoItem.videoId)) {
                    earlier.add(it.videoItem.videoId);
                }
            }
        }
        int valid = 0;
        int overlap = 0;
        for (FeedDto.FeedItem it : dto.items) {
            if (it == null || it.videoItem == null || TextUtils.isEmpty(it.videoItem.videoId)) {
                continue;
            }
            valid++;
            if (earlier.contains(it.videoItem.videoId)) {
                overlap++;
            }
        }
        // Guards the percentage against division by zero when no item has an id.
        if (valid == 0) {
            return;
        }
        // The percentage is an integer rounded down: 3 overlaps in 10 valid items log 30%, and 1
        // in 3 logs 33%.
        Logger2.debug(TAG_TRACE, "[overlap] page=" + dto.pageNum
                + " valid=" + valid
                + " 与历史批次重叠=" + overlap
                + " (" + (overlap * 100 / valid) + "%)"
                + " poolPages=" + pool.size());
    }

    /**
     * 打印原始响应 JSON（美化），过长时按行分块输出。
     */
    public final void logRawJson(HttpResponseObject response, int page) {
        // A byte array body is decoded as UTF-8; any other object uses String.valueOf, and a
        // missing response or body prints "null".
        final Object data = response == null ? null : response.data;
        final String raw = data == null
                ? "null"
                : (data instanceof byte[]
                        ? new String((byte[]) data, StandardCharsets.UTF_8)
                        : String.valueOf(data));
        String pretty;
        // Text that does not parse as JSON is logged as it came.
        try {
            Gson g = new GsonBuilder().setPrettyPrinting().create();
            pretty = g.toJson(new JsonParser().parse(raw));
        } catch (Throwable ignore) {
            pretty = raw;
        }
        // The header gives the raw length, not the length after pretty-printing.
        final String header = "[feed原始JSON page=" + page + " len=" + raw.length() + "] ";
        // Bodies of up to 3072 characters are logged in one entry.
        if (pretty.length() <= 3072.0F) {
            Logger2.info(TAG_API, header + "\n" + pretty);
            return;
        }
        // 按行累积分块。
        StringBuilder chunk = new StringBuilder();
        List<String> chunks = new ArrayList<>();
        for (String line : pretty.split("\n")) {
            // A new chunk starts when the next line and its newline would pass 3072 characters; a
            // single longer line still goes out whole, because the check needs a non-empty chunk.
            // Example: 50 lines of 100 characters give chunks of 30 and 20 lines, logged as (1/2)
            // and (2/2).
            if (chunk.length() > 0
                    && chunk.length() + line.length() + 1 > 3072.0F) {
                chunks.add(chunk.toString());
                chunk.setLength(0);
            }
            chunk.append(line).append('\n');
        }
        if (chunk.length() > 0) {
            chunks.add(chunk.toString());
        }
        for (int i = 0; i < chunks.size(); i++) {
            Logger2.info(TAG_API, header + "(" + (i + 1) + "/" + chunks.size() + ")\n"
                    + chunks.get(i));
        }
    }

    /**
     * 记录整批与已有列表重复的情况；hasMore 且未达追拉上限时置
     * {@link #autoFetchPending}，由请求结束后的 {@link #autoFetchNext} 续拉。
     */
    public final void logDuplicateBatch(List<FeedDto.FeedItem> items) {
        // Logs the batch, then arms an automatic fetch only when more pages exist and fewer than
        // MAX_AUTO_FETCH automatic fetches have run since items were last added.
        Logger2.debug(TAG_TRACE, "[dup-all] page=" + page + " recv=" + items.size()
                + " 整批与已有列表重复，未追加任何内容 hasMore=" + hasMore
                + " list=" + (feedItems == null ? -1 : feedItems.size()));
        if (!hasMore) {
            return;
        }
        if (autoFetchCount >= MAX_AUTO_FETCH) {
            Logger2.debug(TAG_TRACE, "[auto-fetch-stop] 已达上限 " + MAX_AUTO_FETCH + " 次，本次不再续拉");
            return;
        }
        // 标记等待自动追拉，请求结束后触发。
        autoFetchPending = true;
    }

    /**
     * 自动追拉：请求完成后调用。若 {@link #logDuplicateBatch} 已置
     * {@link #autoFetchPending}，则自动请求下一页，计数再 +1（至多 3 次）。
     */
    public final void autoFetchNext(boolean fromUser, String tabKey) {
        // Runs from requestFeedPage's onPostExecute after loading is cleared; otherwise the
        // loading guard would drop the new request.
        if (!autoFetchPending) {
            return;
        }
        // The flag is cleared before any early return, so one duplicate batch triggers at most one
        // fetch.
        autoFetchPending = false;
        // 无更多或已达上限时停止追拉。
        if (!hasMore || autoFetchCount >= MAX_AUTO_FETCH) {
            return;
        }
        // Example: three duplicate pages in a row raise the count to 1, 2 and 3; the next
        // duplicate batch finds 3 in logDuplicateBatch and the chain stops.
        autoFetchCount++;
        Logger2.debug(TAG_TRACE, "[auto-fetch] next=" + (page + 1)
                + " retry=" + autoFetchCount + "/" + MAX_AUTO_FETCH);
        requestFeedPage(page + 1, fromUser, tabKey);
    }

    /**
     * 重置列表状态；推荐 tab 有缓存锚点时先以锚点批次填充列表，有更多时续拉下一页，
     * 否则从第 1 页请求。
     */
    public void restoreAnchor(boolean firstLogin) {
        // Clears the list, pool, anchor and automatic-fetch state before anything is loaded, so
        // nothing from the previous feed remains.
        feedItems = new ArrayList<>();
        pool.clear();
        anchorRestored = false;
        anchorVideoId = null;
        anchorIndex = -1;
        autoFetchPending = false;
        autoFetchCount = 0;
        String feedTabKey = dataSource.getPageId();
        // Only the "recommend" tab looks up a stored anchor, keyed by device id and tab key.
        PlayAnchorManager.RecommendBatch anchorBatch = (TextUtils.equals(feedTabKey, "recommend"))
                ? PlayAnchorManager.INSTANCE.loadAnchor(DeviceInfo.getDeviceId(), feedTabKey)
                : null;
        FeedDto anchorDto = anchorBatch != null ? anchorBatch.getFeedDto() : null;
        // An anchor counts only if its batch has items; otherwise the feed starts from page 1.
        if (anchorDto != null && anchorDto.items != null && !anchorDto.items.isEmpty()) {
            // page and hasMore come from the stored batch, so the next request continues after it;
            // the batch is also pooled so findAnchor can locate it.
            page = anchorDto.pageNum;
            hasMore = anchorDto.hasMore;
            anchorRestored = true;
            anchorVideoId = anchorBatch.getAnchorVideoId();
            anchorIndex = anchorBatch.getIndexInPage();
            pool.put(anchorDto.pageNum, anchorDto);
            Logger2.debug(TAG_TRACE, "[anchor-restore] tabKey=" + feedTabKey
                    + " pageNum=" + anchorDto.pageNum
                    + " items=" + anchorDto.items.size()
                    + " hasMore=" + anchorDto.hasMore
                    + " anchorVideoId=" + anchorVideoId
                    + " indexInPage=" + anchorIndex);
            // The list is empty here, so appendFirst adds the whole batch unfiltered as MSG_INIT
            // and anchorIndex stays a valid list position.
            appendFirst(anchorDto.items, firstLogin);
            if (hasMore) {
                // firstLogin serves as the trigger flag for both the batch message and the
                // follow-up request.
                requestFeedPage(page + 1, firstLogin, feedTabKey);
            }
            return;
        }
        Logger2.debug(TAG_TRACE, "[anchor-none] tabKey=" + feedTabKey + " 无可用锚点，从第1页开始");
        // page 0 and hasMore false leave no prior paging state before page 1 is requested.
        hasMore = false;
        page = 0;
        requestFeedPage(1, firstLogin, feedTabKey);
    }

    /**
     * 从本地缓存的信息流还原列表，无缓存时请求第 1 页.
     */
    public void restoreFromStore(boolean fromUser) {
        // Rebuilds the list from the pages stored for the controller's page id and returns if any
        // exist.
        feedItems = new ArrayList<>();
        List<FeedDto.FeedItem> mCacheFeedItems = new ArrayList<>();
        List<FeedDto> feedItemStore =
                FeedCache.INSTANCE.loadFeedDtos(dataSource.getPageId());
        if (!feedItemStore.isEmpty()) {
            // hasMore ends as the value of the last stored page, and page becomes the number of
            // stored pages. Example: 3 stored pages give page 3, so loadMore next asks for page 4.
            for (int i = 0; i < feedItemStore.size(); i++) {
                FeedDto feedInfo = feedItemStore.get(i);
                mCacheFeedItems.addAll(feedInfo.items);
                hasMore = feedInfo.hasMore;
            }
            page = feedItemStore.size();
            Log.d("PlayPositionStoreUtil", "tabKey："+dataSource.getPageId()+"_"+ "共缓存了 " + page + "页,共 " + mCacheFeedItems.size() + "条 视频");
            // The list was just emptied, so all stored items are added unfiltered in one MSG_INIT.
            appendFirst(mCacheFeedItems, fromUser);
            // The same isTabLocalStorage() flag gates saving pages to FeedCache in requestFeedPage.
            // requestFeedItem does nothing unless it is true.
            requestFeedItem(feedItems, dataSource.isTabLocalStorage());
            return;
        } else {
            hasMore = false;
            page = 0;
        }
        // With nothing stored, page and hasMore are reset and page 1 is requested.
        requestFeedPage(1, fromUser, dataSource.getPageId());
    }

    /**
     * 请求信息流分页加载.
     */
    public final void requestFeedPage(final int targetPage, final boolean fromUser, String tabKey) {
        // 记录本次请求是否由用户触发，供回调使用。
        this.fromUser = fromUser;
        // A missing loader or a request already in flight drops this call; the page is not queued.
        final HttpClient loader = getLoader();
        if (loader == null || loading) {
            return;
        }
        // Set before sending; onPostExecute clears it after success or failure.
        loading = true;
        // Cancels whichever request was stored last, which any request method in this class may
        // have set.
        if (requestHandle != null)
            loader.cancel(requestHandle);
        final boolean firstPage = targetPage == 1;
        HttpParams params = UgcApi.defaultParams();
        params.put("device", "android");
        params.put("uip", DeviceInfo.getIp());
        // The same fixed device, columnId and jbpVersion values go with every page request,
        // alongside the page number, page size and tab key.
        params.put("columnId", "17");
        params.put("pageNum", firstPage ? 1 : targetPage);
        params.put("pageSize", PAGE_SIZE);
        params.put("jbpVersion", "6");
        params.put("tabKey", tabKey);
        dataSource.reportPlayEvent("event", "推荐列表获取开始", "pageNum=" + (firstPage ? 1 : targetPage) + ";pageSize=" + PAGE_SIZE);
        Logger2.debug(TAG_TRACE, "[req] tabKey=" + tabKey
                + " page=" + (firstPage ? 1 : targetPage)
                + " size=" + PAGE_SIZE
                + " localPage=" + page
                + " hasMore=" + hasMore
                + " list=" + (feedItems == null ? -1 : feedItems.size())
                + " pool=" + pool.size()
                + " fromUser=" + fromUser);
        requestHandle = loader.request("https://service.example/culture/ugc/feed/v2/list", params,
                new ImgoHttpCallBack<FeedDto>() {
                    @Override
                    public void failed(@Nullable FeedDto data
                            , int http, int err, @Nullable String info, @Nullable Throwable e) {
                        Log.w("SVViewModel", info, e);
                        final String registed = AppContext.getContext().getString(ResourceIds.CncultStringIds.cncul_load_failure_unknown_reason)
                                + "[" + http + "," + err + "]";
                        dataSource.reportPlayEvent("event", "瀑布流接口失败", info + "[" + http + "," + err + "]");
                        Logger2.debug(TAG_TRACE, "[fail] reqPage=" + (firstPage ? 1 : targetPage)
                                + " http=" + http + " code=" + err + " info=" + info);
                        // Only a failed first page reaches the view as MSG_ERROR; a later page
                        // just shows a toast and the list keeps what it had.
                        if (firstPage) {
                            postError(registed, SVViewModel.this.fromUser);
                        } else {
                            ToastUtils.showBottomToast(registed);
                        }
                    }

                    @Override
                    public void success(FeedDto bean) {
                        dataSource.reportPlayEvent("event", "推荐列表获取成功", "pageNum=" + (firstPage ? 1 : targetPage) + ";pageSize=" + PAGE_SIZE);
                        final int reqPage = firstPage ? 1 : targetPage;
                        final int got = bean.items == null ? 0 : bean.items.size();
                        // The trace flags empty and short pages, a pageNum different from the one
                        // requested, and a full page marked as the last.
                        Logger2.debug(TAG_TRACE, "[resp] reqPage=" + reqPage
                                + " respPage=" + bean.pageNum
                                + " count=" + bean.count
                                + " hasMore=" + bean.hasMore
                                + " items=" + got
                                + (got == 0 ? " 空页!" : (got < PAGE_SIZE ? " 不满页!(应答" + PAGE_SIZE + ")" : ""))
                                + (bean.pageNum != reqPage ? " pageNum漂移!" : "")
                                + (got >= PAGE_SIZE && !bean.hasMore ? " 给满却hasMore=false" : ""));
                        // 以服务端返回的 pageNum / hasMore 推进分页状态。
                        page = bean.pageNum;
                        // Example: asking for page 4 and getting pageNum 5 sets page to 5, so
                        // loadMore next asks for page 6.
                        hasMore = bean.hasMore;
                        if (bean.items != null && !bean.items.isEmpty()) {
                            // Only non-empty pages are stored in FeedCache; restoreFromStore reads
                            // them back.
                            if (dataSource.isTabLocalStorage()) {
                                FeedCache.INSTANCE.saveFeedDto(tabKey, bean);
                            }
                            // Only the recommend tab keeps batches in the pool, and overlap is
                            // logged before the put so the batch is compared with earlier pages.
                            if (TextUtils.equals(tabKey, "recommend")) {
                                logPoolOverlap(bean);
                                pool.put(bean.pageNum, bean);
                            }
                            // Page 1 goes through appendFirst, which skips filtering while the
                            // list is empty; other pages always filter.
                            if (firstPage) {
                                appendFirst(bean.items, SVViewModel.this.fromUser);
                            } else {
                                appendPage(bean.items, SVViewModel.this.fromUser);
                            }
                        } else if (firstPage) {
                            // 首页无数据：以空文案通知。
                            postError("", false);
                        } else {
                            // hasMore=true 却 0 条 = 异常空页；hasMore=false = 正常到底。
                            Logger2.debug(TAG_TRACE, "[resp-empty] reqPage=" + reqPage
                                    + " hasMore=" + bean.hasMore
                                    + " count=" + bean.count
                                    + (bean.hasMore ? " 0条却hasMore=true 异常空页!" : " 正常到底"));
                            // The view gets the server's count as MSG_TOTAL; hasMore was already
                            // updated from this response.
                            postTotal(bean.count);
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject response, Object resultObj, Throwable e) {
                        // Runs after success or failed, and the order below matters: loading must
                        // be false before autoFetchNext calls requestFeedPage.
                        super.onPostExecute(response, resultObj, e);
                        logRawJson(response, firstPage ? 1 : targetPage);
                        // Cleared here rather than in success or failed, so it is released on both
                        // outcomes.
                        loading = false;
                        // The view hears the current hasMore after every page request, including
                        // failed ones.
                        postHasMore(SVViewModel.this.fromUser);
                        // 整批重复时自动追拉下一页。
                        autoFetchNext(SVViewModel.this.fromUser, tabKey);
                    }
                });
    }


    public void bindTabLoader() {
        // Results arrive through onTabDataLoaded, which sends them on as MSG_TAB.
        TabListDataLoader.load(result -> onTabDataLoaded(result));
    }

    public void setDataSource(FeedPlayerController dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 收藏 / 取消收藏.
     */
    @WithTryCatchRuntime
    public void changeKeep(final FeedDto.FeedItem feedItem, final int holderPosition, final boolean targetState, String tabKey) {
        try {
            HttpClient loader = getLoader();
            if (loader == null) {
                return;
            }
            HttpParams params = UgcApi.defaultParams();
            // The video id goes in a POST; targetState picks the add or remove endpoint.
            params.setMethod("POST");
            params.put("videoId", feedItem.videoItem.videoId);
            final String url = targetState ?
                    "https://service.example/culture/ugc/keep/v1/add" :
                    "https://service.example/culture/ugc/keep/v1/remove";
            // The click is reported before the request, with the video and clip ids and code 15
            // for adding or 16 for removing, so it is sent whatever the request's outcome.
            Map<String, String> am = new ArrayMap<>(2);
            am.put("vid", feedItem.videoItem.videoId);
            am.put("plid", feedItem.videoItem.clipId);
            PugcReporter.reportClickWithCpid(targetState ? 15 : 16, am, tabKey);
            requestHandle = loader
                    .setFlag(true)
                    .request(url, params,
                            new ImgoHttpCallBack<LikeResp>() {
                                @Override
                                public void failed(@Nullable LikeResp data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                                    dataSource.reportPlayEvent("event", "收藏失败", info);
                                    ToastUtils.showBottomToast(http + "");
                                    // Every failure, including a null body or a non-200 code,
                                    // calls onItemReplay; only code 200 calls onKeepChanged.
                                    dataSource.onItemReplay(feedItem, holderPosition, targetState);
                                }

                                @Override
                                public void success(LikeResp likeResp) {
                                    if (likeResp == null) {
                                        dataSource.reportPlayEvent("event", "收藏失败", "返回数据为空");
                                        dataSource.onItemReplay(feedItem, holderPosition, targetState);
                                        return;
                                    }
                                    if (likeResp.code != 200) {
                                        dataSource.reportPlayEvent("event", "收藏失败", likeResp.msg);
                                        dataSource.onItemReplay(feedItem, holderPosition, targetState);
                                        return;
                                    }
                                    dataSource.reportPlayEvent("event", "收藏成功", "");
                                    dataSource.onKeepChanged(feedItem, holderPosition, targetState);
                                }
                            });
        } catch (Throwable e) {
        }
    }


    /**
     * 创作者视频更新请求.
     */
    public void requestUploaderVideos(String uUID, int currentPageSize, int nextPageSize) {
        try {
            HttpClient loader = getLoader();
            // Shares the loading flag with requestFeedPage, so neither can start while the other
            // is in flight.
            if (loader == null || loading) {
                return;
            }
            loading = true;
            HttpParams params = new ImgoHttpParams();
            params.put("upUuid", uUID);
            // The page requested is one past currentPageSize, and nextPageSize is sent as the page
            // size.
            params.put("pageNum", currentPageSize + 1);
            params.put("pageSize", nextPageSize);
            dataSource.reportPlayEvent("event", "达人作品列表请求开始", "pageNum=" + (currentPageSize + 1) + ";pageSize=" + nextPageSize);
            requestHandle = loader.setFlag(true)
                    .request("https://service.example/culture/ugc/uploader/v1/video/list", params,
                            new ImgoHttpCallBack<UpVideosResp>() {

                                @Override
                                public void failed(@Nullable UpVideosResp data, int http, int err, @Nullable String info, @Nullable Throwable e) {
                                    Log.w("SVViewModel", info, e);
                                    final String registed = AppContext.getContext().getString(ResourceIds.CncultStringIds.cncul_load_failure_unknown_reason)
                                            + "[" + http + "," + err + "]";
                                    dataSource.reportPlayEvent("event", "瀑布流接口失败", info + "[" + http + "," + err + "]");
                                    ToastUtils.showBottomToast(registed);
                                }

                                @Override
                                public void onPostExecute(HttpResponseObject response, Object resultObj, Throwable e) {
                                    super.onPostExecute(response, resultObj, e);
                                    // loading is cleared on both outcomes; postHasMore(false)
                                    // sends arg1 0 and reports the hasMore field, which this
                                    // request does not change.
                                    loading = false;
                                    postHasMore(false);
                                }

                                @Override
                                @WithTryCatchRuntime
                                public void success(UpVideosResp resp) {
                                    if (resp != null && resp.data != null) {
                                        if (resp.code == 200) {
                                            // pageNum is stored on the creator play list only when
                                            // the page has items; the items then go through
                                            // appendPage, which drops videoIds already listed.
                                            final List items = resp.data.items;
                                            final int currentPageNum = resp.data.pageNum;
                                            if (items != null && !items.isEmpty()) {
                                                mCreatorPlayList.setPageNum(currentPageNum);
                                            }
                                            dataSource.reportPlayEvent("event", "获取达人作品列表成功", "currentPageNum=" + currentPageNum + "   items.size=" + countItems(items));
                                            appendPage(items, false);
                                        } else {
                                            dataSource.reportPlayEvent("event", "获取达人作品列表失败", resp.msg);
                                        }
                                    } else {
                                        dataSource.reportPlayEvent("event", "获取达人作品列表失败", "返回数据为空");
                                    }
                                }
                            });

        } catch (Throwable e) {
            // An exception while building the request clears loading so later requests are not
            // blocked, and shows the generic failure text.
            loading = false;
            ToastUtils.showBottomToast(AppContext.getContext().getString(ResourceIds.CncultStringIds.cncul_load_failure_unknown_reason));
        }
    }

    /**
     * Pushes each item's state into the follow, like and keep caches; each method here that sends
     * items to the view calls this first.
     */
    public final void notifyItemProcessors(List<FeedDto.FeedItem> items) {
        FollowCacheManager.INSTANCE.updateFromFeed(items);
        LikeCacheManager.INSTANCE.updateFromFeed(items);
        KeepCacheManager.INSTANCE.updateFromFeed(items);
    }
}
