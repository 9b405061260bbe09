/*
 * Handles the response to one refresh or load-more request sent by
 * DownloadListFragment.requestList. A non-empty page is appended to the presenter's rows, which
 * are cleared first when the fragment's currentPage is 0. currentPage then advances by one and
 * setDownloadList redraws. Failures are only logged, and onPostExecute ends both the refresh and
 * load-more indicators.
 */
package com.rallerel.oversea.offline.ui;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.cyvenor.task.http.HttpResponseObject;

import app.log4.LogController;
import app.util7.StringUtils2;

public class DownloadMoreCallback extends ImgoHttpCallBack<DownloadListEntity> {

    public final DownloadListFragment fragment;

    public DownloadMoreCallback(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failed(@Nullable DownloadListEntity result, int errorCode, int httpErrorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
        super.failed(result, errorCode, httpErrorCode, errorMsg, ex);
        // Business errors and other failures are logged with different labels. The rows and
        // currentPage are left untouched, so the next pull requests the same page again.
        if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
            LogController.logError("20", DownloadListFragment.TAG, StringUtils2.joinWithArrow("getMore", "onError", "errorCode:" + errorCode + "errorMsg:" + errorMsg));
        } else {
            LogController.logError("20", DownloadListFragment.TAG, StringUtils2.joinWithArrow("getMore", "onFailure", "statusCode:" + errorCode + "errorCode:" + httpErrorCode + "errorMsg:" + errorMsg));
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject responseObject, Object object, Throwable error) {
        super.onPostExecute(responseObject, object, error);
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void success(DownloadListEntity entity) {
        // An empty or missing page changes nothing, currentPage included. Example: after a refresh
        // reset currentPage to 0, page 1 clears the old rows, is appended, and currentPage becomes
        // 1.
        if (fragment.presenter == null || entity == null || entity.data == null || entity.data.list == null || entity.data.list.isEmpty()) {
            return;
        }
        if (fragment.currentPage == 0) {
            fragment.presenter.mDataList.clear();
        }
        fragment.currentPage++;
        for (DownloadListEntity.DataBean.ListBean bean : entity.data.list) {
            DownloadItem item = new DownloadItem();
            item.listBean = bean;
            fragment.presenter.mDataList.add(item);
        }
        fragment.setDownloadList();
    }
}
