/*
 * Carries out a jupnp SetVolume on a rendering-control service and reports the result to a
 * CastResultCallback. The desired volume goes to the superclass unchanged. jupnp then calls
 * failure or success, and each one logs and posts a Runnable to manager.getHandler(), so the
 * callback runs on that handler's thread, and only if TimeUtil.isNotNull accepts it.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

public class SetVolumeCallback extends SetVolume {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public SetVolumeCallback(ClingManager manager, Service service, long desiredVolume, CastResultCallback callback) {
        super(service, desiredVolume);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // A null operation is logged as none, and otherwise its UPnP status code is appended.
        LogController.logError("0", ClingManager.TAG, "setVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // The failure text reaches the caller as defaultMsg wrapped in a Span.
                    callback.fail(new Span(defaultMsg));
                }
            }
        });
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
        LogController.logDebug("0", ClingManager.TAG, "setVolume(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // An empty Span means the volume was set.
                    callback.success(new Span());
                }
            }
        });
    }
}
