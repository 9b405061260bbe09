/*
 * Adjusts a single-button row once, after its first layout pass, when measured widths are known.
 * MusicVipView registers it right after adding the row to its container. If expand is set, it
 * widens the button to span the button pair in the row above. Otherwise it shifts the row right by
 * half the gap between the row and its button. It then unregisters itself.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oversea.ralnotix.AppResources;

import app.util7.ScreenUtil;

public class BubbleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MusicVipView musicVipView;
    private final View rootView;
    private final TextView button;
    /**
     * True only when MusicVipView placed this row directly after a button pair, so the previous
     * container child holds btnLeft and btnRight.
     */
    private final boolean expand;

    public BubbleLayoutListener(MusicVipView mMusicSourceView, View v, TextView btn, boolean expand) {
        this.musicVipView = mMusicSourceView;
        this.rootView = v;
        this.button = btn;
        this.expand = expand;
    }

    @Override
    public void onGlobalLayout() {
        int index = MusicVipView.getVipContainer(musicVipView).indexOfChild(rootView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();

        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();

        if (expand && index >= 1) {
            View lastLayout = MusicVipView.getVipContainer(musicVipView).getChildAt(index - 1);
            TextView left = lastLayout.findViewById(AppResources.IdRes2.btnLeft);
            TextView right = lastLayout.findViewById(AppResources.IdRes2.btnRight);
            //按上一行两个按钮的宽度重新设置按钮宽度
            int width = left.getMeasuredWidth() + right.getMeasuredWidth() + ScreenUtil.toPixelsFromDp(musicVipView.getContext(), 15);
            // The new width is the pair's widths plus 15dp. For example, 150 + 150 + 45px at
            // density 3 gives 345px.
            btnLayoutParams.width = width;
            button.setLayoutParams(btnLayoutParams);
        } else {
            // Half the row's spare width: a 300px row with a 200px button gives a 50px margin. The
            // LinearLayout cast holds because addLayout gives every row those params.
            int marginLeft = (rootView.getMeasuredWidth() - button.getMeasuredWidth()) / 2;
            layoutParams.leftMargin = marginLeft;
            rootView.setLayoutParams(layoutParams);
        }

        // Removal makes this one-shot, although the setLayoutParams calls above trigger another
        // layout pass.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
