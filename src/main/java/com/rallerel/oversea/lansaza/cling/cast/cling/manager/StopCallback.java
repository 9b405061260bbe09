package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Stop;

/**
 * Result handler for Stop, used for the selected device or one passed in explicitly. Results are
 * posted to the manager's handler, and a null callback is skipped.
 */
public class StopCallback extends Stop {
    public final ClingManager manager;
    public final ControlCallback callback;

    public StopCallback(ClingManager manager, Service service, ControlCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "stop() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // The caller sees defaultMsg wrapped in CastResult.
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
        LogController.debug("0", ClingManager.TAG, "stop(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    // An empty CastResult marks success.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
