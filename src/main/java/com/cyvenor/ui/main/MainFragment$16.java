/*
 * Listener for the promotion float's hide animation: on end it clears promotionFloatShowing and
 * sets rlPromotionView to GONE, so the flag stays true while the hide animation is still playing.
 */
package com.cyvenor.ui.main;

import android.view.animation.Animation;

import com.rallerel.imgo.util.ViewUtil;

/**
 * 促销浮层 隐藏动画结束
 */
class MainFragment$16 implements Animation.AnimationListener {
    final MainFragment fragment;

    MainFragment$16(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.promotionFloatShowing = false;
        ViewUtil.setVisibility(this.fragment.rlPromotionView, 8);
    }


}
