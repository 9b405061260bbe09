/*
 * Maps the owner's lifecycle events to NBAdLayer: ON_DESTROY calls onDestroy, ON_RESUME calls
 * onResume and ON_PAUSE calls onPause. Other events do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBAdLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBAdLayer layer;

    public NBAdLayer_LifecycleAdapter(NBAdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass has no handler here.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // A non-null logger must approve the name first, so a method already called in this
            // dispatch is not called twice.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                layer.onDestroy();
            }
            // An event matches at most one branch, so returning early skips the rest.
            return;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                layer.onResume();
            }
            return;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                layer.onPause();
            }
        }
    }
}
