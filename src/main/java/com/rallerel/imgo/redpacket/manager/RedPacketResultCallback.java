/*
 * HTTP callback for the red packet result request. It posts its success or failure handling onto
 * the result view's message queue, so the view work runs on that view's UI thread.
 */
package com.rallerel.imgo.redpacket.manager;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;

class RedPacketResultCallback extends ImgoHttpCallBack<RedPacketResultEntity> {

    final RedPacketManager manager;

    RedPacketResultCallback(RedPacketManager manager){
        this.manager = manager;
    }

    @Override
    public void success(final RedPacketResultEntity t) {
        manager.resultView.post(new ShowRewardListRunnable(this,t));
    }

    @Override
    public void failed(@Nullable RedPacketResultEntity t, int errorType, int subType, @Nullable String code, @Nullable Throwable reason) {
        super.failed(t, errorType, subType, code, reason);
        // The base class handles the failure first, and then the failed state is shown.
        manager.resultView.post(new ShowFailedRunnable(this));
    }

    @Override
    public void previewCache(RedPacketResultEntity t) {
    }
}
