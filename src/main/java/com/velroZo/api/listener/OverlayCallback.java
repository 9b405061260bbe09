/*
 * Defines the contract for an overlay layer attached to a player: binding to a root layout,
 * receiving events, messages and progress, forwarding events with a callback, and following
 * orientation and lifecycle changes through to release.
 */
package com.velroZo.api.listener;

import android.os.Message;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import com.velroZo.api.layer.LayerCallback;
import event.InteractEvent;

public interface OverlayCallback {
    void bindPlayer(LayerCallback controller, FrameLayout rootLayout);

    void onEvent(String strMeg, InteractEvent param, ActionCallback callback);

    void onMessage(Message message);

    void onPlayProgress(int progress);
    
    void release2();

    /**
     * Annotated to be called on the UI thread.
     */
    @UiThread
    void sendEvent(final InteractEvent param, String payload, ActionCallback callback);

    void onOrientationChanged(int orientation);

    void onResume();

    void onPause2();

    void destroy();

}
