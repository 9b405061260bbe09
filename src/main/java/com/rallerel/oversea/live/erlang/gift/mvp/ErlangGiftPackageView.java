/*
 * Callbacks through which ErlangGiftPackagePresenter hands the user's backpack gifts and send
 * results to the screen. callbackUserGift may receive null.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import app.presenter.BaseView;

/**
 * 礼物背包view
 */
public interface ErlangGiftPackageView extends BaseView {

    void callbackUserGift(ErlangPackageGiftEntity.PackageGift gift);

    void sendGiftResult(ErlangLiveSendGiftResultEntity sendGiftResultEntity);

}
