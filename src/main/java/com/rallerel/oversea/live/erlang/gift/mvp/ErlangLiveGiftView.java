/*
 * Callbacks a gift presenter makes on its view: the gift data, which may be null, the result of
 * sending one gift with the amount it needed, and a request to show a balance dialog.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import app.presenter.BaseView;

public interface ErlangLiveGiftView extends BaseView {
    void callbackGift(@Nullable ErlangMgNightLiveGiftEntity data);

    void callbackSendGift(ErlangMgNightLiveGiftEntity.GiftListBean bean, int needAmount, ErlangLiveSendGiftResultEntity data);

    void showBalanceDialog(int amount);
}
