/*
 * Second stage of the logged-out collection load. For requestType 4096 it reads up to two strings,
 * bvids and cvids, from the results. If cvids is non-empty it requests the list over the network
 * with type, cvids and bvids, and an anonymous HTTP callback pushes the entity to the presenter
 * and runs the report check on both success and failure. With empty cvids it posts a null entity
 * through the presenter's handler so loading ends with no data. Other request types produce no
 * update.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;
import app.log4.LogController;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;

public class UnLoggedCollectCallback implements UserVideoCollectUtil.ResultCallback {
    
    public final MeCollectContentPresenter presenter;
    public final HttpClient httpClient;
    public final int pageNo;
    public final int type;
    
    public UnLoggedCollectCallback(MeCollectContentPresenter presenter, HttpClient httpClient, int pn, int type) {
        this.presenter = presenter;
        this.httpClient = httpClient;
        this.pageNo = pn;
        this.type = type;
    }
    
    @Override
    public void onResult(int requestType, Object... objs) {
        // For any other requestType nothing reaches the presenter.
        if (requestType == 4096) {
            String bvids = null;
            String cvids = null;
            // objs may be null or short; missing entries leave bvids or cvids null, and a
            // non-String entry throws ClassCastException.
            if (objs != null) {
                if (objs.length > 0) {
                    bvids = (String) objs[0];
                }
                if (objs.length > 1) {
                    cvids = (String) objs[1];
                }
            }

            // Only cvids decides the branch; bvids may be null and is still passed on. Example:
            // objs of {"x", ""} takes the else branch.
            if(!TextUtils.isEmpty(cvids)){

                UserVideoCollectUtil.getPreCollectList(
                        this.httpClient,
                        new ImgoHttpCallBack<CollectListForUnLoggedEntity>() {

                            @Override
                            public void success(CollectListForUnLoggedEntity result) {
                                // A pageNo other than 1 marks load more. The report gets the
                                // entity's code and msg, or 200 and an empty string when result is
                                // null.
                                MeCollectContentPresenter.pushUnLoggedEntity(UnLoggedCollectCallback.this.presenter, UnLoggedCollectCallback.this.pageNo != 1, result);
                                MeCollectContentPresenter.reportLoadFailed(UnLoggedCollectCallback.this.presenter, result != null ? result.code : 200, result != null ? result.msg : "", getTraceObject());
                            }

                            @Override
                            public void previewCache(CollectListForUnLoggedEntity result) {
                            }

                            @Override
                            public void failed(@Nullable CollectListForUnLoggedEntity result, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
                                super.failed(result, httpStatus, errorCode, errorMsg, ex);
                                LogController.logDebug("0", MeCollectContentPresenter.TAG, "requestUserCollectForUnLogined httpStatus:"
                                        + httpStatus + ", code:" + errorCode + ", info:" + errorMsg);

                                // Same handling as success, but using the possibly null failed
                                // result and the error code and message.
                                MeCollectContentPresenter.pushUnLoggedEntity(UnLoggedCollectCallback.this.presenter, UnLoggedCollectCallback.this.pageNo != 1, result);
                                MeCollectContentPresenter.reportLoadFailed(UnLoggedCollectCallback.this.presenter, errorCode, errorMsg, getTraceObject());
                            }
                        },
                        this.type,
                        cvids,
                        bvids);
            }else{
                // If the handler is null nothing is posted, and the presenter receives no update.
                final Handler handler = MeCollectContentPresenter.getHandler(this.presenter);
                if(handler != null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MeCollectContentPresenter.pushUnLoggedEntity(UnLoggedCollectCallback.this.presenter, UnLoggedCollectCallback.this.pageNo != 1, null);
                        }
                    });
                }
            }
        }
    }
}
