/*
 * Relays a jupnp GetVolume reply to a CastResultCallback. failure and received log on the thread
 * jupnp calls them on, then post a Runnable to manager.getHandler(), so the callback runs on that
 * handler's thread. The callback is only invoked when TimeUtil.isNotNull accepts it. A failure
 * hands defaultMsg over in a Span, and a reply hands over the volume as an int in a Span.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.GetVolume;

public class GetVolumeCallback extends GetVolume {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public GetVolumeCallback(ClingManager manager, Service service, CastResultCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // operation may be null, so its status code is read only when present and is logged as
        // none otherwise.
        LogController.logError("0", ClingManager.TAG, "getVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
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
    public void received(ActionInvocation invocation, int currentVolume) {
        LogController.logDebug("0", ClingManager.TAG, "getVolume(), received  = " + currentVolume);
        // currentVolume is a primitive, so every reply reaches the callback as a Span.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    callback.success(new Span(currentVolume));
                }
            }
        });
    }
}
