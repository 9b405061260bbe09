/*
 * Right-aligns a two-button row after it is measured. On the first global layout it pads the row's
 * left by the width its buttons and a 15dp gap leave over, and pads the bottom by 2dp. It then
 * unregisters itself, so this runs only once.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util.ScreenUtils;

public class DoubleButtonPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView leftButton;
    private final TextView rightButton;
    private final View itemView;
    private final LiveVipView vipView;

    public DoubleButtonPaddingListener(LiveVipView vipView, View itemView, TextView leftButton, TextView rightButton) {
        this.vipView = vipView;
        this.itemView = itemView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Example: a 1080px row with 400px and 350px buttons, where dip2px(15) gives 45, gets 285px of
     * left padding.
     */
    @Override
    public void onGlobalLayout() {
        // 左侧留白，使两个按钮靠右排列
        itemView.setPadding(
                itemView.getMeasuredWidth() - leftButton.getMeasuredWidth() - rightButton.getMeasuredWidth() - ScreenUtils.dip2px(vipView.getContext(), 15f),
                0,
                0,
                ScreenUtils.dip2px(vipView.getContext(), 2f)
        );
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
