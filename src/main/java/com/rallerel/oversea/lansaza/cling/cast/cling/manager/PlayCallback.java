package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Play;

/**
 * Result handler for Play. Both outcomes are posted to the manager's handler, so CastResultCallback
 * runs on that Looper's thread rather than the one delivering the reply. A null callback is
 * skipped.
 */
public class PlayCallback extends Play {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public PlayCallback(ClingManager manager, Service service, CastResultCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.logError("0", ClingManager.TAG, "play() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // defaultMsg becomes the Span message.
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
        LogController.logDebug("0", ClingManager.TAG, "play() success()");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // An empty Span signals success.
                    callback.success(new Span());
                }
            }
        });
    }
}
