/*
 * Dispatches lifecycle events to SessionChangeLifecycleObserver: ON_RESUME, ON_PAUSE, ON_STOP and
 * ON_DESTROY each call the receiver method of the same name, while ON_CREATE, ON_START, ON_ANY and
 * any onAny pass fall through with no call. Each matched branch returns at once, so at most one
 * method runs per callMethods call.
 */
package com.rallerel.oversea.architecture.session;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SessionChangeLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final SessionChangeLifecycleObserver mReceiver;

    public SessionChangeLifecycleObserver_LifecycleAdapter(SessionChangeLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, a method runs only if the logger approves it, so the same
            // method is not run twice for one event across adapters sharing that logger.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
