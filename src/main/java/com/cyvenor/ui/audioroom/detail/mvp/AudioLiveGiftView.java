/*
 * Callbacks through which a gift presenter hands a view the gift list, possibly null, and the
 * result of sending one gift with a status code.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import java.util.List;

public interface AudioLiveGiftView extends MvpView {

    void callbackGift(@Nullable List<LiveGiftEntity> giftData);

    void callbackSendGift(@Nullable LiveGiftEntity giftData, int status);

}
