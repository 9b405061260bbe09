/*
 * HTTP callback for paging requests that extend the download list in either direction. A non-empty
 * success appends items and raises loadedPage when val$isLoadMore is true; otherwise it prepends
 * them and lowers firstLoadedPage. Either way it then posts message 2. An empty or missing list
 * shows a toast, and failures are only logged. onPostExecute, after the base handling, clears
 * loadingMore and ends an active pull-to-refresh.
 */
package com.cyvenor.ui.download;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.player.R;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.download.bean.DownloadItem;

import java.util.ArrayList;
import java.util.List;

class DownloadListFragment$21 extends ImgoHttpCallBack<DownloadListEntity> {
    final DownloadListFragment fragment;
    final boolean val$isLoadMore;

    DownloadListFragment$21(DownloadListFragment downloadListFragment, boolean isLoadMore) {
        this.fragment = downloadListFragment;
        this.val$isLoadMore = isLoadMore;
    }

    @Override
    public void failed(@Nullable DownloadListEntity entity, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
        handleMoreFailure(entity, statusCode, errorCode, errorMsg, e);
    }

    @Override
    public void previewCache(DownloadListEntity ent) {
        handlePreview(ent);
    }

    @Override
    public void success(DownloadListEntity ent) {
        applyMoreData(ent);
    }

    @Override
    public void onPostExecute(HttpResponseObject o, Object ent, Throwable e) {
        super.onPostExecute(o, ent, e);
        // Refresh completion is requested only when the layout exists and is currently refreshing.
        this.fragment.loadingMore = false;
        if (this.fragment.ptrListViewLayout != null && this.fragment.ptrListViewLayout.isRefreshing()) {
            this.fragment.ptrListViewLayout.refreshComplete();
        }
    }

    public void applyMoreData(DownloadListEntity entity) {
        List<DownloadItem> downloadItems;
        // An empty result leaves the counters and dataList untouched and posts no message; only
        // the toast appears.
        if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.isEmpty()) {
            ToastUtil.show(R.string.play_to_the_end);
            return;
        }
        if (this.val$isLoadMore) {
            // Appending: loadedPage rises by one (for example 3 becomes 4), and the new items go
            // after the current end.
            this.fragment.loadedPage = this.fragment.loadedPage + 1;
            downloadItems = new ArrayList<>();
            for (DownloadListEntity.DataBean.ListBean bean : entity.data.list) {
                DownloadItem item = new DownloadItem();
                item.listBean = bean;
                downloadItems.add(item);
            }
            if (!downloadItems.isEmpty()) {
                this.fragment.dataList.addAll(downloadItems);
            }
        } else {
            // Prepending: firstLoadedPage falls by one (for example 2 becomes 1), and the items
            // are inserted at index 0 in response order.
            this.fragment.firstLoadedPage = this.fragment.firstLoadedPage - 1;
            downloadItems = new ArrayList<>();
            for (DownloadListEntity.DataBean.ListBean bean : entity.data.list) {
                DownloadItem item = new DownloadItem();
                item.listBean = bean;
                downloadItems.add(item);
            }
            if (!downloadItems.isEmpty()) {
                this.fragment.dataList.addAll(0, downloadItems);
            }
        }
        this.fragment.postMessage(2);
    }

    public void handleMoreFailure(@Nullable DownloadListEntity entity, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
        // The base failure handling runs first; after it only a log line is written, so the list
        // and page counters stay as they were.
        super.failed(entity, statusCode, errorCode, errorMsg, e);
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            MLog.e("20", "DListFragment", UrlUtils.join(new String[]{"getMore", "onError", "errorCode:" + errorCode + "errorMsg:" + errorMsg}));
            return;
        }
        MLog.e("20", "DListFragment", UrlUtils.join(new String[]{"getMore", "onFailure", "statusCode:" + statusCode + "errorCode:" + errorCode + "errorMsg:" + errorMsg}));
    }

    public void handlePreview(DownloadListEntity entity) {
    }
}
