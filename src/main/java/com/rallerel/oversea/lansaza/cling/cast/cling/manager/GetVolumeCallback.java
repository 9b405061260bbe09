package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.GetVolume;

/**
 * Result handler for GetVolume. The reply is posted to the manager's handler, and a null callback
 * is skipped.
 */
public class GetVolumeCallback extends GetVolume {
    public final ClingManager manager;
    public final ControlCallback callback;

    public GetVolumeCallback(ClingManager manager, Service service, ControlCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "getVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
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
    public void received(ActionInvocation invocation, int currentVolume) {
        LogController.debug("0", ClingManager.TAG, "getVolume(), received  = " + currentVolume);
        // currentVolume is a primitive, so every reply reaches the callback as a CastResult.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    callback.success(new CastResult(currentVolume));
                }
            }
        });
    }
}
