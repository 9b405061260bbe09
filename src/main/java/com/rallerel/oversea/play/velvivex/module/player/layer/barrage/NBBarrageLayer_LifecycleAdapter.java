/*
 * Relays the owner's lifecycle to NBBarrageLayer. ON_DESTROY, ON_PAUSE, ON_STOP and ON_RESUME each
 * call the layer method of the same name; ON_CREATE and ON_START are ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NBBarrageLayer_LifecycleAdapter implements GeneratedAdapter {
    public final NBBarrageLayer layer;

    public NBBarrageLayer_LifecycleAdapter(NBBarrageLayer layer) {
        this.layer = layer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No ON_ANY handlers exist, so that pass does nothing.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger every matching event calls through. With one, approveCall blocks a
            // repeat of the same method within a single dispatch, and the same check guards each
            // of the other branches.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                layer.onDestroy();
            }
            return;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                layer.onPause();
            }
            return;
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                layer.onStop();
            }
            return;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                layer.onResume();
            }
        }
    }
}
