/*
 * Animator listener for the price card's slide-in: when the animation starts it makes the bound
 * view's price container visible and marks the goods item as shown, so later selections skip the
 * animation.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 左滑卡片动画开始时显示价格容器并标记卡片已展示
 */
public class CardShowListener extends AnimatorListenerAdapter {
    private final GoodsInfoView view;

    public CardShowListener(GoodsInfoView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.priceContainer.setVisibility(View.VISIBLE);
        view.goodsItem.isCardShow = true;
        super.onAnimationStart(animation);
    }
}
