package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.renderingcontrol.callback.SetMute;

/**
 * Result handler for SetMute, where mute is the desired state. Both outcomes are posted to the
 * manager's handler, so ControlCallback runs on its Looper thread. A null callback is skipped.
 */
public class SetMuteCallback extends SetMute {
    public final ClingManager manager;
    public final ControlCallback callback;

    public SetMuteCallback(ClingManager manager, Service service, boolean mute, ControlCallback callback) {
        super(service, mute);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "setMute() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // defaultMsg is passed on in CastResult.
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
                    // An empty CastResult reports success.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
