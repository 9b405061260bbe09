/*
 * HTTP callback for the fragment's main download-list request. success goes to bindDownloadList,
 * failed to handleFailure, and cached previews to a handler that does nothing. A usable body
 * replaces the fragment's list fields and items and then posts message 2. A missing body or a
 * failure stops loading and shows either an error or tip view 1, chosen by val$isLoadMore and the
 * fragment's pageIndex.
 */
package com.cyvenor.ui.download;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.ui.download.bean.DownloadItem;

class DownloadListFragment$19 extends ImgoHttpCallBack<DownloadListEntity> {
    final DownloadListFragment fragment;
    /**
     * When true, every failure uses the stateListener error display and never the tip view.
     */
    final boolean val$isLoadMore;

    DownloadListFragment$19(DownloadListFragment downloadListFragment, boolean isLoadMore) {
        this.fragment = downloadListFragment;
        this.val$isLoadMore = isLoadMore;
    }

    @Override
    public void failed(@Nullable DownloadListEntity entity, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
        handleFailure(entity, statusCode, errorCode, errorMsg, e);
    }

    @Override
    public void previewCache(DownloadListEntity ent) {
        handlePreview(ent);
    }

    @Override
    public void success(DownloadListEntity ent) {
        bindDownloadList(ent);
    }

    public void bindDownloadList(@Nullable DownloadListEntity ent) {
        // A null entity or null data is treated as an error even inside success. Example:
        // isLoadMore false with pageIndex 1 shows tip view 1; pageIndex 2 shows error 404 with the
        // fixed message.
        if (ent == null || ent.data == null) {
            MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"getDownloadList", "entity error"}));
            if (this.val$isLoadMore || this.fragment.pageIndex != 1) {
                this.fragment.stateListener.stopLoading();
                this.fragment.stateListener.showError(404, "\u83b7\u53d6\u4e0b\u8f7d\u4fe1\u606f\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
            } else {
                this.fragment.showTipView(1, true);
            }
        } else {
            MLog.i("20", "DListFragment", UrlUtils.join(new String[]{"getDownloadList", "onSuccess"}));
            // Page total, info objects, domains, definitions and series id are overwritten before
            // the list is rebuilt, so they always match the latest response.
            this.fragment.pageTotal = ent.data.pageTotal;
            this.fragment.plInfo = ent.data.plInfo;
            this.fragment.clipInfo = ent.data.clipInfo;
            this.fragment.videoDomains = ent.data.videoDomains;
            this.fragment.definitionList = ent.data.definitionList;
            this.fragment.seriesId = ent.data.seriesId;
            // Scrolling is halted before dataList is cleared and refilled below.
            if (this.fragment.rvPlayerDownload != null) {
                this.fragment.rvPlayerDownload.stopScroll();
            }
            // The list is cleared even when the response has no items, which leaves an empty list
            // that is still shown as content.
            this.fragment.dataList.clear();
            if (ent.data.list != null && ent.data.list.size() > 0) {
                for (DownloadListEntity.DataBean.ListBean bean : ent.data.list) {
                    DownloadItem item = new DownloadItem();
                    item.listBean = bean;
                    this.fragment.dataList.add(item);
                }
            }
            this.fragment.stateListener.showContent();
            this.fragment.stateListener.stopLoading();
            // Message 2 follows the rebuilt list; the load-more callback posts the same message
            // after adding a page.
            this.fragment.postMessage(2);
        }
    }

    public void handleFailure(@Nullable DownloadListEntity entity, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable e) {
        // The base failed runs first, then the branch depends on getErrorType().
        super.failed(entity, statusCode, errorCode, errorMsg, e);
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            MLog.e("20", "DListFragment", UrlUtils.join(new String[]{"getDownloadList", "onError", "errorCode:" + statusCode + "errorMsg:" + errorMsg}));
            if (this.val$isLoadMore || this.fragment.pageIndex != 1) {
                this.fragment.stateListener.stopLoading();
                this.fragment.stateListener.showError(statusCode, errorMsg);
            } else if (statusCode == 90000 || statusCode == 10007 || statusCode == 10100) {
                this.fragment.stateListener.stopLoading();
                this.fragment.stateListener.showError(statusCode, errorMsg);
            } else {
                this.fragment.showTipView(1, true);
            }
        } else {
            // Non-business failures log both codes, but the error shown is keyed by errorCode, not
            // statusCode.
            MLog.e("20", "DListFragment", UrlUtils.join(new String[]{"getDownloadList", "onFailure", "statusCode:" + statusCode + "errorCode:" + errorCode + "errorMsg:" + errorMsg}));
            this.fragment.stateListener.stopLoading();
            this.fragment.stateListener.showError(errorCode, errorMsg);
        }
    }

    /**
     * Cached previews are ignored; only live responses change the fragment.
     */
    public void handlePreview(DownloadListEntity entity) {
    }
}
