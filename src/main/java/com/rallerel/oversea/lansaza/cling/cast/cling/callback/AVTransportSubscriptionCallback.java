/*
 * Turns AVTransport GENA events from a UPnP renderer into local Android broadcasts. Each incoming
 * event passes through LibTryCatchRuntimeAspect to a static body. That body ignores the event once
 * the shared context is gone and otherwise forwards the LastChange value to handleLastChange.
 * handleLastChange parses instance 0 of the LastChange document. It broadcasts either a
 * transport-state action or position and duration actions, each duration string first converted
 * with TimeUtil.parseDuration.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.callback;

import android.content.Context;
import android.content.Intent;

import app.log4.LogController;

import callbackclosures.EventReceivedClosure;

import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.model.TransportState;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.jupnp.model.gena.GENASubscription;

import java.util.Map;

import org.jupnp.support.lastchange.EventedValue;
import org.jupnp.support.lastchange.LastChange;

import org.jupnp.model.meta.Service;

import org.aspectj.lang.JoinPoint;

import app.dlna2.TimeUtil;

import weaving.JoinPointFactory;

public class AVTransportSubscriptionCallback extends BaseAVTransportCallback {

    /**
     * Log tag used by every debug line in handleLastChange.
     */
    public static final String TAG21 = "ClingManager";

    /**
     * Passes the service and context to the base class, which fixes the subscription duration.
     */
    public AVTransportSubscriptionCallback(Service s, Context context) {
        super(s, context);
    }

    /**
     * Runs the event body inside the aspect and rethrows anything it lets through without wrapping
     * it.
     */
    @WithTryCatchRuntime
    @Override
    public void eventReceived(GENASubscription subscription) {
        try {
            _eventReceived(subscription);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    public static JoinPoint.StaticPart eventReceivedJoinPoint;
    /**
     * The first array element from _eventReceived arrives as copyService, so the body reaches the
     * context and handleLastChange through it rather than through this.
     */
    public static final void eventReceivedBody(AVTransportSubscriptionCallback copyService, GENASubscription subscription, JoinPoint joinPoint){
        // ended() in the base class nulls the context, so events that arrive after the
        // subscription ends are dropped here before any broadcast is attempted.
        if(TimeUtil.isNull(copyService.context))return;
        Map values = subscription.getCurrentValues();
        // Only the LastChange variable is handled; an event without it, or with a null value map,
        // produces no broadcast.
        if(values != null && values.containsKey("LastChange")){
            copyService.handleLastChange(values.get("LastChange").toString());
        }
    }
    // The aspect invokes the closure, which calls eventReceivedBody.
    private void _eventReceived(GENASubscription subscription) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(eventReceivedJoinPoint,this,this,subscription);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, subscription, joinPoint};
        aspect.excuteWithTryCatch(new EventReceivedClosure(args).linkClosureAndJoinPoint(69648));
    }


    /**
     * Reads only instance 0 of the LastChange document; any parse or lookup exception is logged
     * and swallowed, so a bad event just stops the broadcasts at the point of failure.
     */
    public final void handleLastChange(String lastEntryStr) {
        LogController.logDebug("0", TAG21, "doAVTransportChange() lastChangeValue = " + lastEntryStr);
        try {
            LastChange instanceId = new LastChange(new AVTransportLastChangeParser(), lastEntryStr);
            // 状态判断，播放中，即将播放，暂停，停止
            EventedValue transportState = instanceId.getEventedValue(0, AVTransportVariable.TransportState.class);
            if (transportState != null) {
                TransportState state = (TransportState) transportState.getValue();
                // Each of the four handled states broadcasts its action and returns at once, so
                // position and duration in the same event are not reported; any other state falls
                // through to the checks below.
                if (state == TransportState.PLAYING) {
                    Intent intent = new Intent("com.rallerel.imgo.dlanaction.playing");
                    context.sendBroadcast(intent);
                    return;
                } else if (state == TransportState.PAUSED_PLAYBACK) {
                    Intent intent = new Intent("com.rallerel.imgo.dlanaction.paused_playback");
                    context.sendBroadcast(intent);
                    return;
                } else if (state == TransportState.STOPPED) {
                    Intent intent = new Intent("com.rallerel.imgo.dlanaction.stopped");
                    context.sendBroadcast(intent);
                    return;
                } else if (state == TransportState.TRANSITIONING) {
                    Intent intent = new Intent("com.rallerel.imgo.dlanaction.transitioning");
                    context.sendBroadcast(intent);
                    return;
                }
            }

            // 播放进度变化
            if (TimeUtil.isNotNull(instanceId.getEventedValue(0, AVTransportVariable.RelativeTimePosition.class))) {
                String currentTimeString = instanceId.getEventedValue(0, AVTransportVariable.RelativeTimePosition.class).getValue();
                int intTime = TimeUtil.parseDuration(currentTimeString);
                LogController.logDebug("0", TAG21, "doAVTransportChange() position = " + currentTimeString + ", intTime: " + intTime);
                Intent intent = new Intent("com.rallerel.imgo.dlanaction.position_callback");
                intent.putExtra("com.rallerel.imgo.dlanaction.extra_position", intTime);
                context.sendBroadcast(intent);
            }

            if (TimeUtil.isNotNull(instanceId.getEventedValue(0, AVTransportVariable.CurrentTrackDuration.class))) {
                String currentTimeString = instanceId.getEventedValue(0, AVTransportVariable.CurrentTrackDuration.class).getValue();
                int intTime = TimeUtil.parseDuration(currentTimeString);
                LogController.logDebug("0", TAG21, "doAVTransportChange() duration = " + currentTimeString + ", intTime: " + intTime);
                Intent intent = new Intent("com.rallerel.imgo.dlanaction.duration_callback");
                intent.putExtra("com.rallerel.imgo.dlanaction.extra_duration", intTime);
                context.sendBroadcast(intent);
            }

        } catch (Exception e) {
            LogController.logDebug("0", TAG21, "doAVTransportChange() Exception = " + e.toString());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AVTransportSubscriptionCallback.java", AVTransportSubscriptionCallback.class);
        eventReceivedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "eventReceived"
                , "com.rallerel.oversea.lansaza.cling.cast.cling.callback.AVTransportSubscriptionCallback", "org.jupnp.model.gena.GENASubscription", "subscription", "", "void"), 38);
    }

    static {
        initJoinPoints();
    }


}
