package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Pause;

/**
 * Result handler for Pause. Outcomes are posted to the manager's handler, so ControlCallback runs
 * on its Looper thread. A null callback is skipped.
 */
public class PauseCallback extends Pause {
    public final ClingManager manager;
    public final ControlCallback callback;

    public PauseCallback(ClingManager manager, Service service, ControlCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "pause() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // The failure text travels to the caller as defaultMsg inside CastResult.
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
        LogController.debug("0", ClingManager.TAG, "pause(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    // Success carries no data, only an empty CastResult.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
