/*
 * View callbacks for a gift presenter: one receives the gift list, the other a gift-send result
 * with an error code, both possibly null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import androidx.annotation.Nullable;

import com.cyvenor.mvp.MvpView;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import java.util.List;

public interface LiveGiftView extends MvpView {

    void callbackGift(@Nullable List<LiveGiftEntity> gifts);

    void callbackSendGift(@Nullable LiveGiftEntity gift, int errCode);

}
