/*
 * Restores the center tab icon when its fade animation ends. It shows the main tab bean's drawable
 * again at full opacity.
 */
package com.rallerel.oversea.main.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class IconRestoreListener extends AnimatorListenerAdapter {
    public final ImageView targetView;
    public final MainTabItemDataProvider provider;
    public IconRestoreListener(MainTabItemDataProvider provider, ImageView target) {
        this.provider = provider;
        targetView = target;
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setImageDrawable(MainTabItemDataProvider.getTabBean(provider).getTabIconDrawable());
        // Alpha is reset because the animator drives the view's alpha through 0 and back.
        targetView.setAlpha(1.0f);
    }
}
