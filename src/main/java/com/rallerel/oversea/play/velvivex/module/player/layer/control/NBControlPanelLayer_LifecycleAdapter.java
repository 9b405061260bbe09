/*
 * Adapter for the Lifecycle library that runs NBControlPanelLayer.onDestroy on an ON_DESTROY
 * event. A call with callOnAny set does nothing. When a MethodCallsLogger is given, its
 * approveCall decides whether onDestroy runs; without a logger it always runs on that event.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBControlPanelLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBControlPanelLayer layer;

    public NBControlPanelLayer_LifecycleAdapter(NBControlPanelLayer layer) {
        this.layer = layer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean callOnAny, MethodCallsLogger logger) {
        boolean isHasLogger = logger != null;
        if (!callOnAny) {
            if (event == Lifecycle.Event.ON_DESTROY && (!isHasLogger || logger.approveCall("onDestroy", 1))) {
                this.layer.onDestroy();
            }
        }
    }
}
