/*
 * Forwards the lifecycle owner's ON_DESTROY event to the wrapped NBBaseLayer by calling its
 * onDestroy; every other event is ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBBaseLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBBaseLayer layer;

    public NBBaseLayer_LifecycleAdapter(NBBaseLayer layer) {
        this.layer = layer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is for ON_ANY observers, and none are declared, so it stops here.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall lets each method name run only once per dispatch; without
            // one the call goes straight through.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                layer.onDestroy();
            }
        }
    }
}
