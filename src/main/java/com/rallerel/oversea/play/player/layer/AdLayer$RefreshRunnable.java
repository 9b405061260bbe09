/*
 * When run, hides the layer's web fragment; it does nothing if the fragment is null or not added.
 */
package com.rallerel.oversea.play.player.layer;

/**
 * 隐藏已添加的网页 fragment 的任务。
 *
 */
public class AdLayer$RefreshRunnable implements Runnable {
    public final AdLayer layer;

    public AdLayer$RefreshRunnable(AdLayer adLayer) {
        this.layer = adLayer;
    }

    @Override
    public void run() {
        if (AdLayer.getWebFragment(layer) != null && AdLayer.getWebFragment(layer).isAdded()) {
            AdLayer.invokeHideFragment(layer, AdLayer.getWebFragment(layer));
        }
    }
}
