package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Pause;

/**
 * Result handler for Pause. Outcomes are posted to the manager's handler, so CastResultCallback runs
 * on its Looper thread. A null callback is skipped.
 */
public class PauseCallback extends Pause {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public PauseCallback(ClingManager manager, Service service, CastResultCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.logError("0", ClingManager.TAG, "pause() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // The failure text travels to the caller as defaultMsg inside Span.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    callback.fail(new Span(defaultMsg));
                }
            }
        });
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
        LogController.logDebug("0", ClingManager.TAG, "pause(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // Success carries no data, only an empty Span.
                    callback.success(new Span());
                }
            }
        });
    }
}
