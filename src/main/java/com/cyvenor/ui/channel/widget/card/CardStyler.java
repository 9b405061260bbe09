/*
 * Static helper that gives a view the card look. It always sets the card background, and when the
 * view's layout params support margins it also applies 4dp left and right margins and 6dp padding
 * on all sides.
 */
package com.cyvenor.ui.channel.widget.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;

/**
 * 卡片样式类，提供设置卡片样式的方法
 */
public class CardStyler {
    @DrawableRes
    private static final int cardBackground = R.drawable.bg_channel_card_view;

    public static void applyCardStyle(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(cardBackground);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // If the view has no layout params yet, or only plain LayoutParams, just the background is
        // applied. Top and bottom margins stay as they were, and setLayoutParams applies the
        // changed margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int m = ScreenUtil.dpToPx(AppContextHolder.getContext(), 4.0F);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.leftMargin = m;
            layoutParams.rightMargin = m;
            int p = ScreenUtil.dpToPx(AppContextHolder.getContext(), 6.0F);
            view.setPadding(p, p, p, p);
            view.setLayoutParams(layoutParams);
        }
    }
}
