package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetMute;

/**
 * Result handler for SetMute, where mute is the desired state. Both outcomes are posted to the
 * manager's handler, so CastResultCallback runs on its Looper thread. A null callback is skipped.
 */
public class SetMuteCallback extends SetMute {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public SetMuteCallback(ClingManager manager, Service service, boolean mute, CastResultCallback callback) {
        super(service, mute);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.logError("0", ClingManager.TAG, "setMute() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "none"));
        // defaultMsg is passed on in Span.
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
        LogController.logDebug("0", ClingManager.TAG, "setVolume(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtil.isNotNull(callback)) {
                    // An empty Span reports success.
                    callback.success(new Span());
                }
            }
        });
    }
}
