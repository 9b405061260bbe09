/*
 * Turns a jupnp GetPositionInfo reply from a renderer's service into a CastResultCallback outcome.
 * jupnp calls failure or received on its own thread. Each method logs first, then posts a Runnable
 * to the handler from manager.getHandler(), so the caller's callback runs on that handler's
 * thread. Both fields are set once in the constructor and are only read by the posted Runnables.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import app.log4.LogController;
import cling.invoke.Span;
import cast.CastResultCallback;
import app.dlna2.TimeUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.model.PositionInfo;

/**
 * Result handler for GetPositionInfo. Replies are posted to the manager's handler. Success carries
 * duration and position, both parsed with TimeUtil.parseDuration.
 */
public class GetPositionInfoCallback extends GetPositionInfo {
    public final ClingManager manager;
    public final CastResultCallback callback;

    public GetPositionInfoCallback(ClingManager manager, Service service, CastResultCallback callback) {
        super(service);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // operation may be null, so its status code is read only when present and is logged as
        // null otherwise.
        LogController.logError("0", ClingManager.TAG, "getPositionInfo() failure,  defaultMsg = " + defaultMsg + ", code = " + (operation != null ? String.valueOf(operation.getStatusCode()) : "null"));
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
    public void received(ActionInvocation invocation, PositionInfo positionInfo) {
        // positionInfo may be null here, and the log branches so toString is only called on a real
        // object.
        if (positionInfo != null) {
            LogController.logDebug("0", ClingManager.TAG, "getPositionInfo(), received info = " + positionInfo.toString());
        } else {
            LogController.logDebug("0", ClingManager.TAG, "getPositionInfo(), received info == null");
        }
        manager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both must pass TimeUtil.isNotNull, so with a null positionInfo the callback gets
                // neither success nor fail.
                if (TimeUtil.isNotNull(callback) &&
                        TimeUtil.isNotNull(positionInfo)) {
                    // Span takes duration first, then position, from the track duration and
                    // relative time strings of the reply.
                    int duration = TimeUtil.parseDuration(positionInfo.getTrackDuration());
                    int position = TimeUtil.parseDuration(positionInfo.getRelTime());
                    callback.success(new Span(duration, position));
                }
            }
        });
    }
}
