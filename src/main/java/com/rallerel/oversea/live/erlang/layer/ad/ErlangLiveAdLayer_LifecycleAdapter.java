/*
 * Routes lifecycle events to ErlangLiveAdLayer: ON_DESTROY, ON_PAUSE and ON_RESUME call the method
 * of the same name, while ON_CREATE, ON_START, ON_STOP and the pass with onAny true do nothing.
 */
package com.rallerel.oversea.live.erlang.layer.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ErlangLiveAdLayer_LifecycleAdapter implements GeneratedAdapter {

    public final ErlangLiveAdLayer mErlangLiveAdLayer;

    public ErlangLiveAdLayer_LifecycleAdapter(ErlangLiveAdLayer erlangLiveAdLayer) {
        mErlangLiveAdLayer = erlangLiveAdLayer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns at once, so each event reaches the layer only through the pass
        // with onAny false.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs; with one, approveCall decides, and the branch
            // returns either way so no later check is reached.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mErlangLiveAdLayer.onDestroy();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mErlangLiveAdLayer.onPause();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mErlangLiveAdLayer.onResume();
                return;
            }
            return;
        }
    }
}
