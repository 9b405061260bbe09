/*
 * HTTP callback that feeds the outcome of a MagicAnimationResult request into the view model's
 * resultLiveData: success posts the parsed result and failure posts null, so observers read null
 * as the failure signal.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import androidx.annotation.Nullable;

import com.huawei.hms.base.ui.LogUtil;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.cyvenor.task.http.HttpResponseObject;

public class ReleaseInfoCallback extends ImgoHttpCallBack<MagicAnimationResult> {

    private final PropagandaPosterViewModel viewModel;

    public ReleaseInfoCallback(PropagandaPosterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Base failure handling runs first; postValue hands the null to the main thread, so this may
     * run on any thread.
     */
    @Override
    public void failed(@Nullable MagicAnimationResult instance, int errorCode, int errno, @Nullable String msg, @Nullable Throwable ex) {
        super.failed(instance, errorCode, errno, msg, ex);
        viewModel.resultLiveData.postValue(null);
    }

    /**
     * Posts the result before logging the raw response text from the trace object at error level
     * under the tag "dev".
     */
    @Override
    public void success(MagicAnimationResult magicAnimationResult) {
        viewModel.resultLiveData.postValue(magicAnimationResult);
        LogUtil.e("dev", "json--" + getTraceObject().getResponse());
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
        super.onPostExecute(httpResponseObject, o, throwable);
    }

}
