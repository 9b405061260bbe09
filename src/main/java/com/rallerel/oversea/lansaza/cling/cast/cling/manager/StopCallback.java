/*
 * Issues a jupnp Stop on an AV transport service and relays the outcome to a CastResultCallback.
 * failure and success each log first, on the thread jupnp calls them on, then post a Runnable to
 * manager.getHandler(), so the callback runs on that handler's thread. A callback rejected by
 * TimeUtil.isNotNull gets nothing.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Stop;

public class StopCallback extends Stop {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public StopCallback(ClingManager manager, Service service, CastResultCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // operation may be null, so its status code is read only when present and is logged as
        // none otherwise.
        LogController.logError("0", ClingManager.TAG, "stop() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // The caller sees defaultMsg wrapped in Span.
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
        // super.success keeps the base Stop handling before this method logs and reports.
        super.success(invocation);
        LogController.logDebug("0", ClingManager.TAG, "stop(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // An empty Span marks success.
                    callback.success(new Span());
                }
            }
        });
    }
}
