/*
 * Applies one page response to the VideoClipDataManager that sent it. The loading flag is raised
 * in onPreExecute and dropped in onPostExecute or onCancelled. success moves the page cursors by
 * direction, tags items, merges them into the manager's list, then notifies the data listeners and
 * after them the page index listener. failed shows the error text and reports the direction to
 * each listener.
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

class VideoClipListCallback extends ImgoHttpCallBack<RalnotixFeedItem> {
    public final VideoClipDataManager manager;
    /**
     * Direction flags fixed when the request was built; firstIn decides whether both cursors are
     * set.
     */
    public final boolean firstIn;
    public final boolean loadNext;

    public VideoClipListCallback(VideoClipDataManager manager, boolean firstIn, boolean loadNext) {
        this.manager = manager;
        this.firstIn = firstIn;
        this.loadNext = loadNext;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        manager.loading = true;
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object extraData, Throwable tr) {
        super.onPostExecute(responseObject, extraData, tr);
        manager.loading = false;
    }

    @Override
    public void onCancelled(HttpResponseObject responseObject, Object extraData, Throwable tr) {
        super.onCancelled(responseObject, extraData, tr);
        manager.loading = false;
    }

    @WithTryCatchRuntime
    @Override
    public void success(RalnotixFeedItem data) {
        // A null body changes nothing and notifies no listener.
        if (data != null) {
            // The first response sets both cursors, e.g. page 4 gives currentPage 4 and nextPage
            // 4. Later, a next load moves only nextPage and a previous load only currentPage.
            if (firstIn) {
                manager.currentPage = data.getPageNum();
                manager.nextPage = data.getPageNum();
            } else if (loadNext) {
                manager.nextPage = data.getPageNum();
            } else {
                manager.currentPage = data.getPageNum();
            }

            manager.feedItem = data;

            List<RalnotixFeedItem.FeedItem> items = manager.feedItem.getItems();
            if (!CollectionUtils.isEmpty(items)) {
                for (RalnotixFeedItem.FeedItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    // A new random key is set on every response, so an item fetched twice gets two
                    // different keys.
                    item.uniqueKey = UUID.randomUUID().toString();
                    // 设置歌曲
                    if (item.getItemType() == 32 && item.getMusicItem() != null) {
                        item.getMusicItem().setSubTitle(item.getMusicItem().story);
                        item.getMusicItem().isDrama = true;
                    }
                }
            }

            if (loadNext) { // 加载下一页
                // hasMore is refreshed only here, so a first load that is not a next load leaves
                // it true.
                manager.hasMore = manager.feedItem.isHasMore();
                // Null items are skipped in the loop above but are still merged into the list
                // here.
                if (items != null && !items.isEmpty()) {
                    manager.feedItems.addAll(items);
                }
            } else { // 加载上一页
                if (items != null && !items.isEmpty()) {
                    manager.feedItems.addAll(0, items);
                }
            }

            // 通知UI更新
            for (ClipDataListener listener : manager.dataListeners) {
                // Listeners get this page's items, not the merged list. For previous loads, more
                // exists while currentPage is above 1.
                listener.onSuccess(items, loadNext, loadNext ? manager.hasMore : (manager.currentPage > 1));
            }

            if (manager.pageIndexListener != null) {
                manager.pageIndexListener.onPageIndexChanged(data.getPageNum());
            }
        }
    }

    @Override
    public void failed(@Nullable RalnotixFeedItem data, int requestType, int errorType, @Nullable String errorMsg, @Nullable Throwable tr) {
        // The cursors stay unchanged on failure, so repeating the request asks for the same page.
        ToastUtils.showBottomToast(errorMsg);
        // 通知UI更新
        for (ClipDataListener listener : manager.dataListeners) {
            listener.onFailed(loadNext);
        }
    }
}
