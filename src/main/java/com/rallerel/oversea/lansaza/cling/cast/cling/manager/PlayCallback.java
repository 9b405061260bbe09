package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Play;

/**
 * Result handler for Play. Both outcomes are posted to the manager's handler, so ControlCallback
 * runs on that Looper's thread rather than the one delivering the reply. A null callback is
 * skipped.
 */
public class PlayCallback extends Play {
    public final ClingManager manager;
    public final ControlCallback callback;

    public PlayCallback(ClingManager manager, Service service, ControlCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "play() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // defaultMsg becomes the CastResult message.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    callback.fail(new CastResult(defaultMsg));
                }
            }
        });
    }

    @Override
    public void success(ActionInvocation invocation) {
        super.success(invocation);
        LogController.debug("0", ClingManager.TAG, "play() success()");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    // An empty CastResult signals success.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
