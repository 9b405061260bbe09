/*
 * Animation-end callback that removes a dialog view from its LiveDialogLayer's container, printing
 * and swallowing any Throwable the removal raises.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.view.View;

import com.rallerel.oversea.lansaza.utils.ViewUtils;

import app.util7.AnimUtils;

public class RemoveViewOnAnimationEnd extends AnimUtils.AnimCallback {

    public final LiveDialogLayer layer;
    public final View view;


    public RemoveViewOnAnimationEnd(LiveDialogLayer layer, View view) {
        this.layer = layer;
        this.view = view;
    }

    @Override
    public void animationEnd() {
        try {
            // The container is read from the layer when the animation ends, not when the callback
            // was built.
            ViewUtils.removeViewIfPresent(layer.container, view);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
