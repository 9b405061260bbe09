/*
 * Routes lifecycle events to LifecycleBoundsSessionChangeListener by hand: only a non-onAny
 * ON_DESTROY reaches the receiver's onDestroy, and every other event or onAny pass returns without
 * a call.
 */
package com.rallerel.oversea.architecture.session;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleBoundsSessionChangeListener_LifecycleAdapter implements GeneratedAdapter {

    public final LifecycleBoundsSessionChangeListener mReceiver;

    public LifecycleBoundsSessionChangeListener_LifecycleAdapter(LifecycleBoundsSessionChangeListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, the call runs only if the logger approves it, so a shared
            // logger can stop onDestroy from running twice for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
