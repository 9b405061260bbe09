/*
 * Keeps one shared set of feed paging, auto-slide and column state, and runs the network requests
 * that fill it. loadConfig reads the auto-play settings, autoSlide and firstN, which
 * conformAutoScroll later checks against positions recorded per column by
 * changeBarAutoScrollIndex. requestData fetches a page into feedItem, and dealFeedData filters it
 * into feedItems, numbering items with the running itemIndex before handing them to
 * FeedListener.onSuccess. markFirstRequest and setJumpAction take effect only on the next
 * requestData call, which consumes them. requestInsertData fetches one extra item and reports it
 * through onItemFailed.
 */
package com.rallerel.oversea.ralnotix.feed.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixConfig;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.xweb.web.JumpAction;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.CollectionUtils;
import app.util7.ToastUtils;
import login.LoginProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RalnotixDataManager {

    public static final String NULL_RALNOTIX_BAR = "null_ralnotix_bar";

    /**
     * Handle of the latest page request, cancelled before the next one is sent.
     */
    private ReservedStub pendingRequest;
    /**
     * Handle of the latest insert request, cancelled before the next insert is sent.
     */
    private ReservedStub insertRequest;
    /**
     * Last non-null page response; its page number and hasMore flag drive the next load-more
     * request.
     */
    private RalnotixFeedItem feedItem;
    /**
     * Column of the current feed; while it is empty, no auto-scroll positions are recorded and
     * auto-scroll is off.
     */
    private String columnCode = "";
    /**
     * True from onPreExecute until onPostExecute or onCancelled of a page request; requestData
     * uses it to drop repeated calls.
     */
    private boolean loading;
    private boolean isRefresh;
    private boolean firstRequest = false;
    /**
     * Running position given to each item as spidx; it goes on across load-more pages and restarts
     * at 0 only on a refresh.
     */
    private int itemIndex;
    private boolean autoSlide;
    private int firstN;
    /**
     * The same list instance is cleared and refilled on every response and passed to each
     * onSuccess call.
     */
    private List<RalnotixFeedItem.FeedItem> feedItems;
    private JumpAction jumpAction;
    /**
     * Position recorded per column code when the user switched away from it.
     */
    private Map<String, Integer> autoScrollIndexes;

    /**
     * The one instance is built by SingletonHolder when getInstance is first called.
     */
    private RalnotixDataManager() {

    }

    public static RalnotixDataManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @NonNull
    private HttpClient createRequestClient() {
        CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        HttpClient client = new HttpClient(AppContext.getContext(), executor, null);
        return client;
    }

    private static final class SingletonHolder {
        private static final RalnotixDataManager INSTANCE = new RalnotixDataManager();

        public static RalnotixDataManager getInstance() {
            return INSTANCE;
        }
    }

    public void incrementItemIndex() {
        this.itemIndex++;
    }

    /**
     * itemIndex, firstRequest, jumpAction and pending requests keep their values here.
     */
    public void reset() {
        if (autoScrollIndexes != null) {
            autoScrollIndexes.clear();
        }
        loading = false;
        isRefresh = false;
        columnCode = "";
        feedItem = null;
        autoSlide = false;
        firstN = 0;

        if (feedItems != null) {
            feedItems.clear();
        }
    }

    /**
     * 记录每个column code切换跳转位置
     */
    @WithTryCatchRuntime
    public void changeBarAutoScrollIndex(int currentPosition) {
        // Without a current column nothing is recorded, because the map is keyed by column code.
        if (!TextUtils.isEmpty(columnCode)) {
            if (autoScrollIndexes == null) {
                autoScrollIndexes = new HashMap<>();
            }
            autoScrollIndexes.put(columnCode, currentPosition);
        }
    }

    /**
     * 根据position判断是否处于自动切换范围内
     */
    @WithTryCatchRuntime
    public boolean conformAutoScroll(int position) {
        // Example with firstN 5, autoSlide on and 3 recorded for the column: position 2 is false
        // because it lies before the recorded index, position 4 is true, and position 6 is false
        // because it is past firstN.
        boolean conform = false;
        if (firstN <= 0
                || TextUtils.isEmpty(columnCode)
                || !autoSlide) {
            return conform;
        } else {
            // get is unboxed only after containsKey has found the column.
            boolean hasIndex = (autoScrollIndexes != null) && autoScrollIndexes.containsKey(columnCode)
                    && position < autoScrollIndexes.get(columnCode);

            if (position < firstN && !hasIndex) {
                conform = true;
            } else {
                conform = false;
            }
        }

        return conform;
    }

    public void markFirstRequest() {
        firstRequest = true;
    }

    /**
     * A new client is created when none is passed; the same holds for both request methods.
     */
    public void loadConfig(@Nullable HttpClient client) {
        if (client == null) {
            client = createRequestClient();
        }
        ImgoHttpParams params = new ImgoHttpParams();
        client.prepare(false).request("https://api.example/ralnotix/config", params, new ImgoHttpCallBack<RalnotixConfig>() {
            @Override
            @WithTryCatchRuntime
            public void success(RalnotixConfig data) {

                // Settings change only when the response has an autoPlay block; otherwise the
                // earlier values stay. autoSlide is on only for the value 1.
                if (data != null && data.autoPlay != null) {
                    autoSlide = data.autoPlay.autoSlide == 1;
                    firstN = data.autoPlay.firstN;
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject response, Object data, Throwable t) {
                super.onPostExecute(response, data, t);

            }
        });
    }

    public RalnotixFeedItem getFeedItem() {
        return feedItem;
    }

    @WithTryCatchRuntime
    public void requestData(@Nullable HttpClient client, String columnCode, boolean isRefresh, FeedListener feedListener, boolean isPreload) {
        if (client == null) {
            client = createRequestClient();
        }

        // A call for the same column and refresh mode while one is loading is ignored; any other
        // call goes on and cancels the running request.
        if (loading && TextUtils.equals(columnCode, this.columnCode) && isRefresh == this.isRefresh) {
            return;
        }
        // Load-more stops once the last page reported no more data; a refresh is always allowed.
        if (!isRefresh && feedItem != null && !feedItem.isHasMore()) {
            return;
        }

        // An empty column argument keeps the stored column.
        if (!TextUtils.isEmpty(columnCode)) {
            this.columnCode = columnCode;
        }
        this.isRefresh = isRefresh;

        if (pendingRequest != null) {
            client.cancel(pendingRequest);
        }

        // A refresh restarts item numbering so the new first page starts at spidx 0.
        if (isRefresh) {
            itemIndex = 0;
        }

        HttpParams params = new ImgoHttpParams();

        // Jump parameters are sent with one request only and then dropped.
        if (jumpAction != null && !CollectionUtils.isEmptyMap(jumpAction.params)) {
            params.putParams(jumpAction.params);
            jumpAction = null;
        }

        boolean insert = false;
        // The first-request flag is used up here even if the request later fails; finalInsert
        // carries it into the callback.
        if (firstRequest) {
            firstRequest = false;
            insert = true;
        }
        params.put("columnId", columnCode);
        // Page 1 is sent on a refresh or when no page has been loaded yet; otherwise the page
        // after the one held in feedItem.
        params.put("pageNum", isRefresh || feedItem == null ? "1" : feedItem.getPageNum() + 1 + "");

        final LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // The uvip flag is sent only when the login provider can be resolved.
        if (loginProvider != null) {
            params.put("uvip", String.valueOf(loginProvider.isVip() ? 1 : 0));
        }

        params.put("jbpVersion", "6");

        final boolean finalInsert = insert;
        pendingRequest = client.prepare(false).request("https://api.example/feed/list", params, new ImgoHttpCallBack<RalnotixFeedItem>() {

            @Override
            @WithTryCatchRuntime
            public void success(RalnotixFeedItem data) {
                // A null response keeps the previous feedItem, so dealFeedData runs again on the
                // old items.
                if (data != null) {
                    feedItem = data;
                }

                dealFeedData(isRefresh, feedListener, isPreload, finalInsert);
            }

            @Override
            public void failed(@Nullable RalnotixFeedItem data, int type, int errCode, @Nullable String errMsg, @Nullable Throwable t) {
                ToastUtils.showBottomToast(errMsg);

                if (feedListener != null) {
                    feedListener.onFailure();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading = true;
            }

            @Override
            public void onCancelled(HttpResponseObject response, Object data, Throwable t) {
                super.onCancelled(response, data, t);
                loading = false;
            }

            @Override
            public void onPostExecute(HttpResponseObject response, Object data, Throwable t) {
                super.onPostExecute(response, data, t);
                loading = false;
            }
        });
    }

    @WithTryCatchRuntime
    public void requestInsertData(@Nullable HttpClient client, String columnCode, String itemId, int itemType, FeedListener feedListener) {
        if (client == null) {
            client = createRequestClient();
        }

        if (insertRequest != null) {
            client.cancel(insertRequest);
        }

        HttpParams params = new ImgoHttpParams();

        params.put("columnId", columnCode);
        params.put("itemId", itemId);
        params.put("itemType", String.valueOf(itemType));
        params.put("jbpVersion", "6");

        insertRequest = client.prepare(false).request("https://api.example/feed/interposition", params, new ImgoHttpCallBack<RalnotixFeedItem.FeedItem>() {

            @Override
            @WithTryCatchRuntime
            public void success(RalnotixFeedItem.FeedItem data) {
                if (feedListener != null && data != null && data.getDisplayType() > 0 && data.getDisplayType() < RalnotixType.AUDIO_NORMAL.getDisplayType()) {
                    feedListener.onItemFailed(data, itemId);
                }
            }

            @Override
            public void failed(@Nullable RalnotixFeedItem.FeedItem data, int type, int errCode, @Nullable String errMsg, @Nullable Throwable t) {

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        });
    }

    public void setJumpAction(JumpAction jumpAction) {
        this.jumpAction = jumpAction;
    }

    @WithTryCatchRuntime
    private void dealFeedData(boolean isRefresh, FeedListener feedListener, boolean isPreload, boolean isFirstRequest) {
        if (feedItems == null) {
            feedItems = new ArrayList<>();
        }
        feedItems.clear();
        boolean hasAd = false;
        // Each item gets a fresh random uniqueKey and the next spidx.
        if (feedItem != null && !CollectionUtils.isEmpty(feedItem.getItems())) {
            for (RalnotixFeedItem.FeedItem item : feedItem.getItems()) {
                item.spidx = itemIndex;
                item.uniqueKey = UUID.randomUUID().toString();
                itemIndex++;

                // A voucher card copies its parent's type and parameters and takes its own spidx.
                if (item.getDisplayType() == RalnotixType.CARD_VIP.getDisplayType()) {
                    item.getVoucherItem().itemType = item.getItemType();
                    item.getVoucherItem().fdParams = item.getFdParams();
                    item.getVoucherItem().dataParams = item.getDataParams();

                    itemIndex = item.getVoucherItem().spidx = itemIndex;
                    itemIndex += 1;
                    // The voucher goes onto the previous kept item of this page; if that item
                    // already has a voucher, this one is not kept. Only when no item has been kept
                    // yet is the VIP item itself added and hasAd set.
                    if (!CollectionUtils.isEmpty(feedItems)) {
                        // 券卡挂到上一张卡片上
                        RalnotixFeedItem.FeedItem feedItem = feedItems.get(feedItems.size() - 1);
                        if (feedItem.getVoucherItem() == null) {
                            feedItem.setVoucherItem(item.getVoucherItem());
                        }
                    } else {
                        feedItems.add(item);
                        hasAd = true;
                    }
                } else {
                    // Other items are kept only if their display type is from 1 up to
                    // ENTERTAINMENT's.
                    if (item.getDisplayType() <= RalnotixType.ENTERTAINMENT.getDisplayType() && item.getDisplayType() > 0) {
                        feedItems.add(item);
                    }
                }
            }
        }

        // Without a listener, the first video is not marked either.
        if (feedListener != null) {
            dealFirstVideoData(isFirstRequest);
            feedListener.onSuccess(feedItems, isRefresh, isPreload, hasAd);
        }
    }

    /**
     * 记录首个视频默认播放
     */
    @WithTryCatchRuntime
    private void dealFirstVideoData(boolean isFirstRequest) {
        // Only on the request flagged by markFirstRequest, and only if the first kept item has a
        // video.
        if (isFirstRequest && !CollectionUtils.isEmpty(feedItems)) {
            RalnotixFeedItem.FeedItem.VideoItem videoItem = feedItems.get(0).getVideoItem();
            if (videoItem != null) {
                videoItem.firstData = true;
            }
        }
    }

    @WithTryCatchRuntime
    public void updateInitColumnCode(String currentColumnCode) {
        columnCode = currentColumnCode;
    }
}
