package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

/**
 * Result handler for SetVolume. desiredVolume arrives as a long, widened from the int given to
 * setVolume. Results are posted to the manager's handler, and a null callback is skipped.
 */
public class SetVolumeCallback extends SetVolume {
    public final ClingManager manager;
    public final ControlCallback callback;

    public SetVolumeCallback(ClingManager manager, Service service, long desiredVolume, ControlCallback callback) {
        super(service, desiredVolume);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "setVolume() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // The failure reaches the caller as defaultMsg.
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
        LogController.debug("0", ClingManager.TAG, "setVolume(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    // An empty CastResult means the volume was set.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
