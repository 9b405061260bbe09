/*
 * Applies an already built drawable to a tab icon view. It runs through the provider's main-looper
 * handler after a background icon load.
 */
package com.rallerel.oversea.main.tab;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 图标设置任务
 */
class IconSetTask implements Runnable {
    public final ImageView targetView;
    public final Drawable drawable;
    public final MainTabItemDataProvider provider;
    
    public IconSetTask(MainTabItemDataProvider provider, ImageView targetView, Drawable drawable) {
        this.provider = provider;
        this.targetView = targetView;
        this.drawable = drawable;
    }
    
    @Override
    @WithTryCatchRuntime
    public void run() {
        Activity activity = provider.fragment.getActivity();
        // The result is dropped when the main fragment is destroyed, has no activity, or its
        // activity is finishing. This keeps a late background load from touching a view that is
        // gone.
        if (provider.fragment.isDestroyed() || activity == null || activity.isFinishing()) {
            return;
        }
        targetView.setImageDrawable(drawable);
    }
}
