/*
 * Runs once after the first layout pass of a two-button row. It pads the row on the left by the
 * width left over after both buttons and a 15 dp gap, then unregisters itself.
 */
package com.rallerel.oversea.play.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util.ScreenUtils;

/**
 * 双按钮布局完成后调整左侧内边距
 */
public class BubblePaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VipView vipView;
    // 依赖view
    public final View itemView;
    public final TextView leftButton;
    public final TextView rightButton;

    public BubblePaddingLayoutListener(VipView vipView, View itemView, TextView leftButton, TextView rightButton) {
        this.vipView = vipView;

        this.itemView = itemView;

        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void onGlobalLayout() {
        // Measured widths exist only after layout. Example: a 360 px row with 120 px and 100 px
        // buttons at 2x density (15 dp = 30 px) gives 360 - 120 - 100 - 30 = 110 px of left
        // padding.
        int bubblePadding = itemView.getMeasuredWidth() - leftButton.getMeasuredWidth() - rightButton.getMeasuredWidth() - ScreenUtils.dpToPx(vipView.getContext(), 15.0F);
        itemView.setPadding(bubblePadding, 0, 0, ScreenUtils.dpToPx(vipView.getContext(), 2.0F));
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
