/*
 * Routes androidx Lifecycle events to the matching callbacks of an ErlangLivePlayLayer. For each
 * event, callMethods ignores the any-event pass, then tests DESTROY, RESUME, PAUSE, START and STOP
 * in turn. It calls at most one layer method per event.
 */
package com.rallerel.oversea.live.erlang.layer.player;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ErlangLivePlayLayer_LifecycleAdapter implements GeneratedAdapter {

    public final ErlangLivePlayLayer layer;

    public ErlangLivePlayLayer_LifecycleAdapter(ErlangLivePlayLayer layer) {
        this.layer = layer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass has no handler in this layer, so it returns before any event is checked.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger every call goes through; with one, the layer method runs only when
            // approveCall returns true for that name and call type 1.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                layer.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                layer.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                layer.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                layer.onStart();
            }
            return;
        }
        // This is the last branch, so ON_CREATE and any other event fall past it and invoke
        // nothing on the layer.
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                layer.onStop();
            }
        }
    }
}
