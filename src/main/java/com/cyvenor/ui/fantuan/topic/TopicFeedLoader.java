/*
 * Loads a topic's feed page by page over HTTP and gathers the results in one Paginator. refresh
 * resets paging and requests page 1, while loadMore asks for the current page. Each request gets a
 * sequence number, and only the latest response changes state. That response's callback sets the
 * loading flag, which lets onResult forward the outcome and sort list to the FeedListener.
 * buildItems then turns all gathered feeds into adapter rows.
 */
package com.cyvenor.ui.fantuan.topic;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.upgc.FollowPraiseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题动态数据的加载、管理组件
 */
public class TopicFeedLoader {
    public interface FeedListener {
        void onLoadFinished(boolean success, String cardName);
        void onSortListLoaded(ArrayList<TopicSortBean> sortList);
    }

    /**
     * Holds the paging position, the feeds gathered across pages and the chosen sort type. reset
     * clears everything except pageSize and sortType, so a chosen sort survives a refresh.
     */
    private class Paginator {
        //分页器
        public int pageSize = 10;
        public int page = 1;
        public boolean hasMore = true;
        public List<FeedListBean> feeds = new ArrayList<>();
        /**
         * Cleared when a request starts and set when its response is accepted; onResult notifies
         * the listener only while it is set.
         */
        public boolean loading = false;
        /**
         * A value of -1 means no sortType parameter is sent.
         */
        public int sortType = -1;

        public Paginator(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isLoading() {
            return loading;
        }

        public void markLoading() {
            loading = true;
        }
        public void clearLoading() {
            loading = false;
        }

        public void reset() {
            page = 1;
            hasMore = true;
            feeds.clear();
            loading = false;
        }

        public void nextPage() {
            page += 1;
        }

        public void addFeeds(List<FeedListBean> feeds0) {
            if (feeds0 != null && feeds0.size() > 0) {
                feeds.addAll(feeds0);
            }
        }
    }


    public static final int DEFAULT_PAGE_SIZE = 15;

    private HttpTask task;
    Paginator paginator;
    private FeedListener listener;
    /**
     * Incremented for each request. A response whose captured number differs from the current one
     * is ignored, so only the newest request changes inFlight or the feeds.
     */
    private int requestSeq = 0;
    /**
     * True from the start of a request until its response is accepted. A loadMore made while it is
     * true is dropped, but a refresh goes ahead.
     */
    private boolean inFlight = false;

    /**
     * Only records the sort for later requests; it does not trigger a reload.
     */
    public void setSortType(int sortType) {
        if (paginator != null) {
            paginator.sortType = sortType;
        }
    }

    public TopicFeedLoader(HttpTask task) {
        this.task = task;
        this.paginator = new Paginator(DEFAULT_PAGE_SIZE);
    }

    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    /**
     * reset sets hasMore back to true, so a refresh passes the hasMore check in requestPage even
     * after the last page.
     */
    public void refresh(String topicId) {
        paginator.reset();
        requestPage(topicId, true);
    }

    public void loadMore(String topicId) {
        requestPage(topicId, false);
    }

    /**
     * Feeds are appended only on success. The listener hears about failures too, with a null card
     * name and a null sort list.
     */
    private void onResult(boolean success, List<FeedListBean> feeds0, ArrayList<TopicSortBean> sortList, String cardName) {
        if (success) {
            paginator.addFeeds(feeds0);
        }
        if (listener != null && paginator.isLoading()) {
            listener.onLoadFinished(success, cardName);
            listener.onSortListLoaded(sortList);
        }
    }

    public List<FeedListBean> getFeeds() {
        return paginator.feeds;
    }

    /**
     * Sets mPraise on each feed from the helper's follow state for its feedId and skips null
     * entries. The result covers every page loaded so far, not just the latest.
     */
    public List<FantuanRecommendItem> buildItems(FollowPraiseHelper helper) {
        List<FantuanRecommendItem> items = new ArrayList<>();
        List<FeedListBean> feeds = getFeeds();
        if (feeds != null && feeds.size() > 0) {
            for (int i = 0; i < feeds.size(); i++) {
                if(null != feeds.get(i)) {
                    feeds.get(i).mPraise = helper.isFollowed(feeds.get(i).feedId);
                    FantuanRecommendItem item = new FantuanRecommendItem(feeds.get(i));
                    items.add(item);
                }
            }
        }
        return items;
    }

    public boolean hasMore() {
        return paginator.hasMore;
    }

    private synchronized void requestPage(String topicId, boolean isNew) {
        // For example, a loadMore made while sequence 2 is in flight fails this check and is
        // dropped. A refresh passes, takes sequence 3, and causes the response for sequence 2 to
        // be ignored when it arrives.
        if (task != null && hasMore() && (isNew || !inFlight)) {
            final int seq = ++requestSeq;
            inFlight = true;
            paginator.clearLoading();
            ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
            // With isNew the paginator is reset here too, so page 1 is requested and the old feeds
            // are gone before the new ones arrive.
            if (isNew) {
                paginator.reset();
            }
            imgoHttpParams.put("page", paginator.page);
            imgoHttpParams.put("topicId", topicId);
            imgoHttpParams.put("pageSize", paginator.pageSize);
            imgoHttpParams.put("sv", 2);
            if (paginator.sortType >= 0) {
                imgoHttpParams.put("sortType", paginator.sortType);
            }
            // The page number advances only when the request succeeds. After a failure, the next
            // loadMore asks for the same page again.

            task.setCacheEnabled(true).request("https://api.example/topic/feed/list", imgoHttpParams, new ImgoHttpCallBack(){
                // Cached results arriving here go to onPreview, which leaves the feeds and flags
                // untouched.
                @Override
                public void previewCache(Object o) {
                    // 预览回调的解析处理
                    onPreview((TopicFeedEntity)o);
                }

                @Override
                public void success(Object o) {
                    // 请求成功回调的解析处理
                    onSuccess((TopicFeedEntity) o);
                }

                @Override
                public void failed(@Nullable Object object, int requestType, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                    onFailed((TopicFeedEntity)object, requestType, errorCode, errorMsg,e);
                }

                public void onPreview(TopicFeedEntity o) {

                }

                public void onFailed(@Nullable TopicFeedEntity o, int requestType, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
                    super.failed(o, requestType, errorCode, errorMsg, e);
                    String requestPath = null;
                    if(null != getRequestInfo()) {
                        requestPath = getRequestInfo().getUrl();
                    }
                    // A warning is reported for every failure before the sequence check, so stale
                    // responses are logged too.
                    BigDataReporter2.getInstance().logWarning(errorMsg,requestPath,String.valueOf(errorCode),String.valueOf(requestType));
                    if (seq != requestSeq) {
                        return;
                    }
                    inFlight = false;
                    paginator.markLoading();
                    onResult(false, null, null, null);
                }

                public void onSuccess(TopicFeedEntity o) {
                    if (seq != requestSeq) {
                        return;
                    }
                    inFlight = false;
                    paginator.markLoading();
                    // A response without data is accepted but not forwarded: inFlight and the
                    // loading flag change, yet the listener is not called. For example, on page 1
                    // with hasNext 0, page becomes 2 and hasMore becomes false, so later loadMore
                    // calls send nothing.
                    if (o != null && o.data != null) {
                        paginator.nextPage();
                        if (o.data.hasNext == 0) {
                            paginator.hasMore = false;
                        }
                        onResult(true, o.data.list, o.data.sortList, o.data.cardName);
                    }
                }
            });
        }
    }


}
