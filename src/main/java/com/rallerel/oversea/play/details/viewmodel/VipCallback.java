/*
 * Publishes the VIP reply on mVipLiveData, or null when the request fails, after letting the base
 * class handle the failure first.
 */
package com.rallerel.oversea.play.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.VipEntity;

public class VipCallback extends ImgoHttpCallBack<VipEntity> {
    private final PlayerInfoViewModel model;

    public VipCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void failed(@Nullable VipEntity vipInfoEntity, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(vipInfoEntity, statusCode, errorCode, message, cause);
        model.mVipLiveData.postValue(null);
    }

    @Override
    public void success(VipEntity vipInfoEntity) {
        // postValue may be called off the main thread, and observers receive the value on the main
        // thread.
        model.mVipLiveData.postValue(vipInfoEntity);
    }
}
