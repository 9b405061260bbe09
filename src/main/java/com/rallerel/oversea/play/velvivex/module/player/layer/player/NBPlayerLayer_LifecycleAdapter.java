/*
 * Maps lifecycle events from a LifecycleOwner onto the matching NBPlayerLayer callbacks for
 * ON_START, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY. Each event calls at most one callback and
 * then returns, and ON_CREATE or ON_ANY fall through every check without a call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBPlayerLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBPlayerLayer layer;

    public NBPlayerLayer_LifecycleAdapter(NBPlayerLayer nBPlayerLayer) {
        this.layer = nBPlayerLayer;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // A true z skips all dispatch, so the layer sees no callback for that call.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a MethodCallsLogger is passed, approveCall can refuse a method name it has
            // already approved, which keeps a callback from running twice; without a logger the
            // callback runs directly.
            if (!z2 || methodCallsLogger.approveCall("onDestroy", 1)) {
                this.layer.onDestroy();
                // Returning here, whether or not the call was approved, keeps the later event
                // checks from running.
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!z2 || methodCallsLogger.approveCall("onPause", 1)) {
                this.layer.onPause();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!z2 || methodCallsLogger.approveCall("onStop", 1)) {
                this.layer.onStop();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!z2 || methodCallsLogger.approveCall("onStart", 1)) {
                this.layer.onStart();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME && (!z2 || methodCallsLogger.approveCall("onResume", 1))) {
            this.layer.onResume();
        }
    }
}
