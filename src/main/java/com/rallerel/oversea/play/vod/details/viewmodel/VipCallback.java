/*
 * Posts the VipEntity from requestVip to mVipLiveData, or posts null after the base class has
 * handled a failure, so observers read null as no VIP data. postValue accepts calls from any
 * thread.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.vod.entity.VipEntity;

public class VipCallback extends ImgoHttpCallBack<VipEntity> {

    private final PlayerInfoViewModel model;

    public VipCallback(PlayerInfoViewModel model) {
        this.model = model;
    }

    @Override
    public void success(VipEntity dataBean) {
        model.mVipLiveData.postValue(dataBean);
    }

    @Override
    public void failed(@Nullable VipEntity error, int status, int errcode, @Nullable String info, @Nullable Throwable throwable) {
        super.failed(error, status, errcode, info, throwable);
        model.mVipLiveData.postValue(null);
    }
}
