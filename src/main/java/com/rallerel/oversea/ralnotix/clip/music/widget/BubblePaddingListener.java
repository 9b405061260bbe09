/*
 * After its first measurement, a button-pair row gets a left padding equal to its width minus both
 * buttons and 15dp, plus 2dp of bottom padding. The listener then unregisters itself, so this runs
 * once.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.util7.ScreenUtil;

public class BubblePaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MusicVipView musicVipView;

    private final View rootView;
    private final TextView leftButton;
    private final TextView rightButton;

    public BubblePaddingListener(MusicVipView mMusicSourceView, View v, TextView btnLeft, TextView btnRight) {
        this.musicVipView = mMusicSourceView;
        this.rootView = v;
        this.leftButton = btnLeft;
        this.rightButton = btnRight;
    }

    @Override
    public void onGlobalLayout() {
        // Example: a 400px row with two 150px buttons and 15dp = 45px at density 3 gives 55px of
        // padding.
        int padding = rootView.getMeasuredWidth() - leftButton.getMeasuredWidth() - rightButton.getMeasuredWidth() - ScreenUtil.toPixelsFromDp(musicVipView.getContext(), 15);
        rootView.setPadding(padding, 0, 0, ScreenUtil.toPixelsFromDp(musicVipView.getContext(), 2));
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
