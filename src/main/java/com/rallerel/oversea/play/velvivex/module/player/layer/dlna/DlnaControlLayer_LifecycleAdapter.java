/*
 * Forwards lifecycle events from a LifecycleOwner to a DlnaControlLayer, reacting only to
 * ON_DESTROY by calling the layer's onDestroy; every other event passes through with no call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DlnaControlLayer_LifecycleAdapter implements GeneratedAdapter {
    public final DlnaControlLayer layer;

    public DlnaControlLayer_LifecycleAdapter(DlnaControlLayer dlnaControlLayer) {
        this.layer = dlnaControlLayer;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean z, MethodCallsLogger methodCallsLogger) {
        boolean z2 = methodCallsLogger != null;
        // When z is true the method returns before any check, so no callback reaches the layer.
        if (z) {
            return;
        }
        // With a logger present, approveCall must accept the name and type 1 before onDestroy
        // runs; with no logger it runs directly.
        if (event == Lifecycle.Event.ON_DESTROY && (!z2 || methodCallsLogger.approveCall("onDestroy", 1))) {
            this.layer.onDestroy();
        }
    }
}
