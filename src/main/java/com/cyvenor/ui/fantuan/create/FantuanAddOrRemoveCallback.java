/*
 * Handles the reply to a request made for one list item and a boolean flag. On success it passes
 * that item and flag back to the fragment's fantuanSelectedImpl. On failure it shows the server
 * message as a toast and reports the error together with the request URL. The failed, previewCache
 * and success hooks each cast the untyped result to F3AddOrRemoveResponse and forward it to the
 * matching typed handler.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.F3AddOrRemoveResponse;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;

class FantuanAddOrRemoveCallback extends ImgoHttpCallBack {

    final FantuanSelectFragment fragment;
    final FantuanFollowEntity.DataBean.ListBean bean;
    /**
     * Passed unchanged to fantuanSelectedImpl; this class reads it nowhere else.
     */
    final boolean flag;

    FantuanAddOrRemoveCallback(FantuanSelectFragment fragment, FantuanFollowEntity.DataBean.ListBean bean, boolean flag) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.flag = flag;
    }

    @Override
    public void failed(@Nullable Object result, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        handleFailure((F3AddOrRemoveResponse) result, errno, sversion, msg, tr);
    }

    @Override
    public void previewCache(Object result) {
        handlePreview((F3AddOrRemoveResponse) result);
    }

    @Override
    public void success(Object result) {
        handleSuccess((F3AddOrRemoveResponse) result);
    }

    public void handleSuccess(F3AddOrRemoveResponse f3AddOrRemoveResponse) {
        // The response body is not inspected, so any success runs the selection step with the
        // stored bean and flag.
        fragment.fantuanSelectedImpl(bean, flag);
    }

    public void handleFailure(@Nullable F3AddOrRemoveResponse f3AddOrRemoveResponse, int errno, int sversion, @Nullable String msg, @Nullable Throwable tr) {
        ToastUtil.show(msg);
        String url = null;
        // Without a trace the report is still sent, with a null URL.
        if(getRequestTrace() != null) url = getRequestTrace().getUrl();
        BigDataErrorReporter.getInstance().report(msg, url, String.valueOf(sversion), String.valueOf(errno));
    }

    /**
     * Cached previews are ignored, so only the real reply changes the fragment.
     */
    public void handlePreview(F3AddOrRemoveResponse f3AddOrRemoveResponse) {}
}
