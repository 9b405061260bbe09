/*
 * Reports the outcome of a jupnp Seek action to a CastResultCallback. The superclass builds the
 * action from the service and the target time given to the constructor. jupnp then calls failure
 * or success, which log and post a Runnable to manager.getHandler(), so the callback is invoked on
 * that handler's thread.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Seek;

/**
 * Result handler for Seek. relTime is the string from TimeUtil.formatDuration. Both outcomes run
 * on the manager's handler thread, and a null callback is skipped.
 */
public class SeekCallback extends Seek {
    public final ClingManager manager;
    public final CastResultCallback callback;

    /**
     * relTime goes straight to the Seek superclass, and nothing here checks its format.
     */
    public SeekCallback(ClingManager manager, Service service, String relTime, CastResultCallback callback) {
        super(service, relTime);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // A null operation is logged as none instead of being dereferenced for its status code.
        LogController.logError("0", ClingManager.TAG, "seek() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // defaultMsg is handed on in Span.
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
        // super.success runs the base Seek handling before this method logs and reports.
        super.success(invocation);
        LogController.logDebug("0", ClingManager.TAG, "seek(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // Success returns an empty Span.
                    callback.success(new Span());
                }
            }
        });
    }
}
