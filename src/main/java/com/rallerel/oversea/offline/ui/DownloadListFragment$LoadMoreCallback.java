/*
 * Handles the response of a paged download-list request for the fragment. On success, each
 * returned item is wrapped in a DownloadStateHolder and appended to the presenter's mDataList; the
 * list is cleared first when the page count is still zero. The page count is then incremented and
 * the list is refreshed. Failures are only logged, and onPostExecute stops both the refresh and
 * load-more indicators of the fragment's refresh layout when that layout exists.
 */
package com.rallerel.oversea.offline.ui;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.cyvenor.task.http.HttpResponseObject;

import app.log4.LogController;
import app.base.common.util.LogTextUtils;
import app.offline.download.DownloadStateHolder;

public class DownloadListFragment$LoadMoreCallback extends ImgoHttpCallBack<DownloadListEntity> {

    public final DownloadListFragment fragment;

    public DownloadListFragment$LoadMoreCallback(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(DownloadListEntity data) {
        // A missing presenter or an empty or null page returns early, so the list and the page
        // counter stay unchanged.
        if (DownloadListFragment.getPresenter(fragment) == null || data == null || data.data == null || data.data.list == null || data.data.list.isEmpty()) {
            return;
        }
        // A page count of zero marks the first page, so old entries are replaced instead of
        // appended to. The increment comes after this check, so the next response appends.
        if (DownloadListFragment.getPageCount(fragment) == 0) {
            DownloadListFragment.getPresenter(fragment).mDataList.clear();
        }

        DownloadListFragment.incrementPageCount(fragment);
        for (DownloadListEntity.DataBean.ListBean listBean : data.data.list) {
            DownloadStateHolder holder = new DownloadStateHolder();
            holder.listBean = listBean;
            DownloadListFragment.getPresenter(fragment).mDataList.add(holder);
        }
        DownloadListFragment.refreshDownloadList(fragment);
    }

    @Override
    public void failed(@Nullable DownloadListEntity errResp, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
        super.failed(errResp, errType, errCode, errMsg, throwable);
        // Business errors are logged without errType. Other failures include it as the status
        // code.
        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
            LogController.logError("20", "DListFragment", LogTextUtils.joinThree("getMore", "onError", "errorCode:" + errCode + "errorMsg:" + errMsg));
        } else {
            LogController.logError("20", "DListFragment", LogTextUtils.joinThree("getMore", "onFailure", "statusCode:" + errType + "errorCode:" + errCode + "errorMsg:" + errMsg));
        }
    }

    @Override
    public void onPostExecute(HttpResponseObject e, Object result, Throwable throwable) {
        super.onPostExecute(e, result, throwable);
        // Both indicators are finished because this callback serves both refresh and load-more
        // requests.
        if (DownloadListFragment.getRefreshLayout(fragment) != null) {
            DownloadListFragment.getRefreshLayout(fragment).finishRefresh();
            DownloadListFragment.getRefreshLayout(fragment).finishLoadMore();
        }
    }
}
