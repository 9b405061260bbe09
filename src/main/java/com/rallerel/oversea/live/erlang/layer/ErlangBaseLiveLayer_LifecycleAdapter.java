/*
 * Lifecycle adapter that forwards only ON_DESTROY to ErlangBaseLiveLayer.onDestroy; every other
 * event, and the pass with onAny true, does nothing.
 */
package com.rallerel.oversea.live.erlang.layer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ErlangBaseLiveLayer_LifecycleAdapter implements GeneratedAdapter {

    public final ErlangBaseLiveLayer mErlangBaseLiveLayer;

    public ErlangBaseLiveLayer_LifecycleAdapter(ErlangBaseLiveLayer erlangBaseLiveLayer) {
        mErlangBaseLiveLayer = erlangBaseLiveLayer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall decides whether onDestroy may run, letting the logger
            // refuse a repeated call; without one it always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mErlangBaseLiveLayer.onDestroy();
                return;
            }
            return;
        }
    }
}
