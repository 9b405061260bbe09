/*
 * Sets a renderer's media URI and metadata through jupnp's SetAVTransportURI and ties the result
 * to the manager's retry and play steps. A failure schedules a RETRY_WHAT message on
 * manager.getHandler() while manager.retryCount is below ClingManager.MAX_RETRY_COUNT, and it
 * fails the callback only after that. A success starts playback with manager.play, which is handed
 * the same callback.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;

public class SetAVTransportUriCallback extends SetAVTransportURI {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public SetAVTransportUriCallback(ClingManager manager, Service service, String currentUri, String currentUriMetaData, CastResultCallback callback) {
        super(service, currentUri, currentUriMetaData);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.logError("0", ClingManager.TAG, "setAVTransportURI() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // Clearing any pending RETRY_WHAT first keeps at most one resend queued, so repeated
        // failures do not stack retries.
        manager.getHandler().removeMessages(ClingManager.RETRY_WHAT);
        // Below MAX_RETRY_COUNT, a resend follows after 100 ms; at or above it,
        // the failure is reported.
        if (manager.retryCount < ClingManager.MAX_RETRY_COUNT) {
            manager.getHandler().sendEmptyMessageDelayed(ClingManager.RETRY_WHAT, 100);
        } else {
            manager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TimeUtil.isNotNull(callback)) {
                        callback.fail(new Span(defaultMsg));
                    }
                }
            });
        }
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
        // A queued resend is dropped so that a success is not followed by another attempt.
        manager.getHandler().removeMessages(ClingManager.RETRY_WHAT);
        LogController.logDebug("0", ClingManager.TAG, "setAVTransportURI(), success, " + Thread.currentThread().getName());
        // play is called directly on the thread jupnp used, not posted, and no success is reported
        // from here.
        this.manager.play(callback);
    }
}
