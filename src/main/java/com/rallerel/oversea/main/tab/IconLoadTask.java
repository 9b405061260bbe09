/*
 * Builds a two-state tab icon from two local image files on whatever thread ThreadManager runs it
 * on. MainTabConfig builds the drawable from the two files, and the result goes back to the
 * provider, which posts the view update to the main thread.
 */
package com.rallerel.oversea.main.tab;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rallerel.oversea.main.common.tabConf.MainTabConfig;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;

/**
 * 图标加载任务
 */
class IconLoadTask implements Runnable {
    public final String icon2Path;
    public final String icon3Path;
    public final ImageView targetView;
    public final MainTabItemDataProvider provider;
    
    public IconLoadTask(MainTabItemDataProvider provider, String icon2Path, String icon3Path, ImageView targetView) {
        this.provider = provider;
        this.icon2Path = icon2Path;
        this.icon3Path = icon3Path;
        this.targetView = targetView;
    }
    
    @Override
    @WithTryCatchRuntime
    public void run() {
        File file2 = new File(icon2Path);
        File file3 = new File(icon3Path);
        Drawable drawable = MainTabConfig.getInstance().generateStateDrawable4Select(file2, file3);
        // The view is not touched here. setTabIconAsync posts an IconSetTask to the provider's
        // main-looper handler instead.
        provider.setTabIconAsync(targetView, drawable);
    }
}
