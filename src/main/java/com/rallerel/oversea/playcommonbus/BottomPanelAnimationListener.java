/*
 * Hides the collection screen's bottom layout once the animation this listener is attached to
 * ends, reaching the layout through a static accessor on MyCollectionActivity.
 */
package com.rallerel.oversea.playcommonbus;

import android.view.View;
import android.view.animation.Animation;

import app.dialog.AnimationEndListener;

/**
 * 底部面板隐藏动画结束监听器
 */
public class BottomPanelAnimationListener extends AnimationEndListener {

    public final MyCollectionActivity activity;

    public BottomPanelAnimationListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also stops the layout from taking space.
        MyCollectionActivity.getBottomLayout(activity).setVisibility(View.GONE);
    }
}
