/*
 * Routes lifecycle events to ErlangLiveBarrageLayer: ON_DESTROY, ON_PAUSE, ON_STOP and ON_RESUME
 * each call the method of the same name, while ON_CREATE, ON_START and the pass with onAny true do
 * nothing.
 */
package com.rallerel.oversea.live.erlang.layer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ErlangLiveBarrageLayer_LifecycleAdapter implements GeneratedAdapter {

    public final ErlangLiveBarrageLayer mErlangLiveBarrageLayer;

    public ErlangLiveBarrageLayer_LifecycleAdapter(ErlangLiveBarrageLayer erlangLiveBarrageLayer) {
        mErlangLiveBarrageLayer = erlangLiveBarrageLayer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The lifecycle library delivers each event once with onAny false and once with it true;
        // only the first pass does work here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Every branch returns whether or not the logger approves, so at most one layer method
            // runs for an event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mErlangLiveBarrageLayer.onDestroy();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mErlangLiveBarrageLayer.onPause();
                return;
            }
            return;
        }
        // ON_STOP is handled here but not in the ad layer's adapter.
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mErlangLiveBarrageLayer.onStop();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mErlangLiveBarrageLayer.onResume();
                return;
            }
            return;
        }
    }
}
