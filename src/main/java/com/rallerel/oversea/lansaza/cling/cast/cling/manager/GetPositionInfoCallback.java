package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import app.cast.cling.model.CastResult;
import com.rallerel.oversea.lansaza.cling.cast.listener.ControlCallback;
import app.cast.dlna.TimeUtils;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.model.PositionInfo;

/**
 * Result handler for GetPositionInfo. Replies are posted to the manager's handler. Success carries
 * duration and position, both parsed with TimeUtils.parseDurationMs.
 */
public class GetPositionInfoCallback extends GetPositionInfo {
    public final ClingManager manager;
    public final ControlCallback callback;

    public GetPositionInfoCallback(ClingManager manager, Service service, ControlCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        LogController.error("0", ClingManager.TAG, "getPositionInfo() failure,  defaultMsg = " + defaultMsg + ", code = " + operation.d());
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
    public void received(ActionInvocation invocation, PositionInfo positionInfo) {
        if (positionInfo != null) {
            LogController.debug("0", ClingManager.TAG, "getPositionInfo(), received info = " + positionInfo.toString());
        } else {
            LogController.debug("0", ClingManager.TAG, "getPositionInfo(), received info == null");
        }
        // Posted even when positionInfo is null. The check inside the Runnable then drops it, so
        // the caller gets neither success nor fail.
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isNotNull(callback) &&
                        TimeUtils.isNotNull(positionInfo)) {
                    // g() feeds the duration and e() the position.
                    int duration = TimeUtils.parseDurationMs(positionInfo.g());
                    int position = TimeUtils.parseDurationMs(positionInfo.e());
                    callback.success(new CastResult(duration, position));
                }
            }
        });
    }
}
