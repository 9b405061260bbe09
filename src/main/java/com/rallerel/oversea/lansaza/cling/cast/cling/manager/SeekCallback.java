package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.Seek;

/**
 * Result handler for Seek. relTime is the string from TimeUtils.formatDuration. Both outcomes run
 * on the manager's handler thread, and a null callback is skipped.
 */
public class SeekCallback extends Seek {
    public final ClingManager manager;
    public final ControlCallback callback;

    public SeekCallback(ClingManager manager, Service service, String relTime, ControlCallback callback) {
        super(service, relTime);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "seek() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
        // defaultMsg is handed on in CastResult.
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
        LogController.debug("0", ClingManager.TAG, "seek(),success");
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback)) {
                    // Success returns an empty CastResult.
                    callback.success(new CastResult());
                }
            }
        });
    }
}
