/*
 * Tells the layer's ad player its new size once the player scale animation ends; start and repeat
 * are ignored.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.animation.Animation;

import com.teltenix.ads.api.NoticeControlEvent;

/**
 * 播放器缩放动画
 */
class ScaleAnimationListener implements Animation.AnimationListener {
    private final AdLayer layer;
    private final boolean small;

    public ScaleAnimationListener(AdLayer l, boolean small) {
        layer = l;
        this.small = small;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(null != layer.adPlayer){
            // The flag fixed at construction picks the event: true sends MEDIA_SMALL_SIZE, false
            // MEDIA_NORMAL_SIZE, each with an empty message.
            layer.adPlayer.onNoticeControl(small? NoticeControlEvent.MEDIA_SMALL_SIZE : NoticeControlEvent.MEDIA_NORMAL_SIZE, "");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
