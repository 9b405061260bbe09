/*
 * Receives the release-info HTTP reply for PropagandaPosterViewModel and turns both outcomes into
 * a PosterState posted on the model's stateLiveData, tagged with the preview flag given at
 * construction. A failure posts a state with a null result, so observers get a state on failure as
 * well as on success.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import androidx.annotation.Nullable;

import com.huawei.hms.base.ui.LogUtil;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.cyvenor.task.http.HttpResponseObject;

public class PropagandaPosterViewModel$PosterCallback extends ImgoHttpCallBack<MagicAnimationResult> {

    public final PropagandaPosterViewModel viewModel;
    public final boolean preview;

    public PropagandaPosterViewModel$PosterCallback(PropagandaPosterViewModel viewModel, boolean preview) {
        this.viewModel = viewModel;
        this.preview = preview;
    }

    @Override
    public void failed(@Nullable MagicAnimationResult err, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(err, errType, errCode, errMsg, e);
        // postValue may be called off the main thread; LiveData delivers the value on the main
        // thread later.
        viewModel.stateLiveData.postValue(new PropagandaPosterViewModel.PosterState(null, preview));
    }

    @Override
    public void success(MagicAnimationResult result) {
        viewModel.stateLiveData.postValue(new PropagandaPosterViewModel.PosterState(result ,preview));
        LogUtil.e("poster", "json--" + this.getTraceObject().getResponse());
    }

    @Override
    public void onPostExecute(HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
        super.onPostExecute(httpResponseObject, o, throwable);
    }

}
