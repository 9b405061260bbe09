/*
 * Receives the HTTP result of the logged-in collection request and forwards it to the presenter.
 * The entity goes to updateLoginDatas, flagged as load more unless pageNo is 1, and then the
 * page-load report check runs. Success and failure take the same path; failure also logs the HTTP
 * status and error first.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import androidx.annotation.Nullable;

import app.collect2.CollectListView;
import app.log4.LogController;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity;

public class LoggedCollectCallback extends ImgoHttpCallBack<CollectListForLoggedEntity> {
    
    public final MeCollectContentPresenter presenter;
    public final int pageNo;
    
    public LoggedCollectCallback(MeCollectContentPresenter presenter, int pn) {
        this.presenter = presenter;
        this.pageNo = pn;
    }
    
    @Override
    public void failed(@Nullable CollectListForLoggedEntity result, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
        super.failed(result, httpStatus, errorCode, errorMsg, ex);
        LogController.logDebug("0", MeCollectContentPresenter.TAG, "requestUserCollectForLogined httpStatus:"
                + httpStatus + ", code:" + errorCode + ", info:" + errorMsg);

        // The entity is pushed even on failure, when it may be null, so the view still leaves its
        // loading state and shows its empty view if it has no content.
        MeCollectContentPresenter.pushLoggedEntity(presenter, pageNo != 1, result);
        MeCollectContentPresenter.reportLoadFailed(presenter, errorCode, errorMsg, getTraceObject());
    }
    
    @Override
    public void previewCache(CollectListForLoggedEntity result) {
    }
    
    @Override
    public void success(CollectListForLoggedEntity result) {
        MeCollectContentPresenter.pushLoggedEntity(this.presenter, this.pageNo != 1, result);
        CollectListView view = (CollectListView) MeCollectContentPresenter.getView(this.presenter);
        // Uses the entity's own code and msg, or 200 and an empty string when result is null. The
        // check reports only when the view has no content.
        MeCollectContentPresenter.reportLoadFailed(this.presenter, result != null ? result.code : 200, result != null ? result.msg : "", getTraceObject());
    }
}
