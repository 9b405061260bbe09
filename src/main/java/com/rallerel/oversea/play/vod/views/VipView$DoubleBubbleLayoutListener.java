/*
 * Pads a two-button row once its size is known. It sets left padding to the row width minus both
 * buttons and 15dp, and bottom padding to 2dp. Then it detaches, so this runs only on the first
 * global layout.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util7.ScreenUtil;

public class VipView$DoubleBubbleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final VipView vipView;
    public final View itemView;
    public final TextView leftText;
    public final TextView rightText;

    public VipView$DoubleBubbleLayoutListener(VipView vipView, View itemView, TextView leftText, TextView rightText)
    {
        this.vipView = vipView;
        this.itemView = itemView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public void onGlobalLayout()
    {
        // Example at density 2: a 1000px row with two 300px buttons gets 1000 − 300 − 300 − 30 =
        // 370px of left padding.
        this.itemView.setPadding(this.itemView.getMeasuredWidth() - this.leftText.getMeasuredWidth() - this.rightText.getMeasuredWidth() - ScreenUtil.toPixelsFromDp(this.vipView.getContext(), 15.0F), 0, 0, ScreenUtil.toPixelsFromDp(this.vipView.getContext(), 2.0F));
        this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
