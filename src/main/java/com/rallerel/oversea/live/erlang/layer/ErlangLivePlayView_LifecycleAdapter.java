/*
 * Lifecycle adapter that forwards only ON_DESTROY to ErlangLivePlayView.onDestroy; other events,
 * and the pass with onAny true, are ignored.
 */
package com.rallerel.oversea.live.erlang.layer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ErlangLivePlayView_LifecycleAdapter implements GeneratedAdapter {

    public final ErlangLivePlayView mErlangLivePlayView;

    public ErlangLivePlayView_LifecycleAdapter(ErlangLivePlayView erlangLivePlayView) {
        mErlangLivePlayView = erlangLivePlayView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs; with one, approveCall decides, so a refused
            // call simply returns without destroying.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mErlangLivePlayView.onDestroy();
                return;
            }
            return;
        }
    }
}
