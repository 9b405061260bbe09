/*
 * Routes ON_RESUME, ON_PAUSE and ON_DESTROY from a LifecycleOwner to the matching NBRemindLayer
 * callbacks, one per event. ON_CREATE, ON_START, ON_STOP and ON_ANY reach no callback.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBRemindLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBRemindLayer layer;

    public NBRemindLayer_LifecycleAdapter(NBRemindLayer nBRemindLayer) {
        this.layer = nBRemindLayer;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // The whole dispatch is skipped when z is true.
        if (z) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the callback runs directly; with one, approveCall must first accept
            // the name with type 1, or nothing runs.
            if (!z2 || methodCallsLogger.approveCall("onDestroy", 1)) {
                this.layer.onDestroy();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!z2 || methodCallsLogger.approveCall("onResume", 1)) {
                this.layer.onResume();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE && (!z2 || methodCallsLogger.approveCall("onPause", 1))) {
            this.layer.onPause();
        }
    }
}
