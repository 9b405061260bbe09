/*
 * Handles the response to one page request from VideoClipChooseDataManager and writes the result
 * back into that manager. The lifecycle callbacks hold the manager's loading flag true while the
 * request runs. On success it updates the page counters, tags items, merges them into the
 * manager's list in the requested direction and notifies listeners.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;
import java.util.UUID;

import app.util7.CollectionUtils;
import app.util7.ToastUtils;

class VideoClipChooseListCallback
        extends ImgoHttpCallBack<RalnotixFeedItem> {
    /**
     * Captured when the request is built; firstIn and loadNext decide how success stores the page.
     */
    public final VideoClipChooseDataManager val$manager;
    public final boolean val$firstIn;
    public final boolean val$loadNext;

    public VideoClipChooseListCallback(VideoClipChooseDataManager manager, boolean firstIn, boolean loadNext) {
        this.val$manager = manager;
        this.val$firstIn = firstIn;
        this.val$loadNext = loadNext;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        VideoClipChooseDataManager.setLoading(this.val$manager, true);
    }

    @Override
    public void onCancelled(HttpResponseObject responseObject, Object cancelMsg, Throwable throwable) {
        super.onCancelled(responseObject, cancelMsg, throwable);
        VideoClipChooseDataManager.setLoading(this.val$manager, false);
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object resultMsg, Throwable throwable) {
        super.onPostExecute(responseObject, resultMsg, throwable);
        VideoClipChooseDataManager.setLoading(this.val$manager, false);
    }

    @Override
    @WithTryCatchRuntime
    public void success(RalnotixFeedItem data) {
        // A null body changes no state and notifies nobody.
        if (data != null) {
            // A first entry sets both ends of the page window, a next load moves only the upper
            // end and a previous load only the lower end. Example: with pages 3 to 5 loaded, a
            // previous load returning page 2 sets currentPage to 2 and leaves lastLoadedPage at 5.
            if (val$firstIn) {
                val$manager.currentPage = data.getPageNum();
                val$manager.lastLoadedPage = data.getPageNum();
            } else if (val$loadNext) {
                val$manager.lastLoadedPage = data.getPageNum();
            } else {
                val$manager.currentPage = data.getPageNum();
            }

            VideoClipChooseDataManager.setFeedItem(val$manager, data);
            List<RalnotixFeedItem.FeedItem> feedItemList = VideoClipChooseDataManager.readFeedItem(val$manager).getItems();
            if (!CollectionUtils.isEmpty(feedItemList)) {
                for (RalnotixFeedItem.FeedItem feedItem : feedItemList) {
                    if (feedItem != null) {
                        // Every load gives each item a fresh random key, so a re-fetched item gets
                        // a different key.
                        feedItem.uniqueKey = UUID.randomUUID().toString();
                        // Items of type 32 that have a music item take its story as subtitle and
                        // are flagged as drama.
                        if (feedItem.getItemType() == 32) {
                            if ((feedItem.getMusicItem() != null)) {
                                feedItem.getMusicItem().setSubTitle(feedItem.getMusicItem().story);
                                feedItem.getMusicItem().isDrama = true;
                            }
                        }
                    }
                }
            }

            boolean isNext = val$loadNext;
            // Only next loads update hasMore; previous loads insert at index 0 so the list stays
            // in page order.
            if (isNext) {
                val$manager.hasMore = VideoClipChooseDataManager.readFeedItem(val$manager).isHasMore();
                if (feedItemList != null && !feedItemList.isEmpty()) {
                    VideoClipChooseDataManager.getFeedItemList(val$manager).addAll(feedItemList);
                }
            } else {
                if (feedItemList != null && !feedItemList.isEmpty()) {
                    VideoClipChooseDataManager.getFeedItemList(val$manager).addAll(0, feedItemList);
                }
            }

            for (ClipDataListener listener : VideoClipChooseDataManager.getListeners(val$manager)) {
                // The third argument says whether more pages exist in the loaded direction:
                // hasMore for next, currentPage above 1 for previous.
                listener.onSuccess(
                        feedItemList, isNext, isNext ? val$manager.hasMore : val$manager.currentPage > 1);
            }

            if (val$manager.pageListener != null) {
                val$manager.pageListener.onPageChanged(data.getPageNum());
            }
        }
    }

    @Override
    public void failed(@Nullable RalnotixFeedItem result, int errno, int subCode, @Nullable String msg, @Nullable Throwable throwable) {
        // Shows the server message and reports the failed direction to listeners; no paging state
        // changes here.
        ToastUtils.showBottomToast(msg);
        for (ClipDataListener listener : VideoClipChooseDataManager.getListeners(val$manager)) {
            listener.onFailed(val$loadNext);
        }
    }
}
