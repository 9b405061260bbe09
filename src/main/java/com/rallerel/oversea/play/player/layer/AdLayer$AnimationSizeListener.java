/*
 * Animation callback that, when a player resize animation ends, tells the layer's ad controller
 * whether the picture is now small or normal size; start and repeat do nothing.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.animation.Animation;

import com.teltenix.ads.api.NoticeControlEvent;

import ad.loader.AdController;

/**
 * 播放器画面大小动画的回调。
 *
 */
public class AdLayer$AnimationSizeListener implements Animation.AnimationListener {
    public final AdLayer layer;
    /**
     * Set at construction: true sends MEDIA_SMALL_SIZE, false sends MEDIA_NORMAL_SIZE.
     */
    public final boolean small;

    public AdLayer$AnimationSizeListener(AdLayer layerWkr, boolean small) {
        this.layer = layerWkr;
        this.small = small;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // 通知广告播放器更换广告规格
        AdController adPlayer = layer.adPlayer;
        // adPlayer is read from the layer when the animation ends, and a null controller at that
        // moment is skipped.
        if (adPlayer != null) {
            adPlayer.handleNoticeEvent(small ? NoticeControlEvent.MEDIA_SMALL_SIZE
                    : NoticeControlEvent.MEDIA_NORMAL_SIZE, "");
        }
    }
}
