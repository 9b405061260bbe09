/*
 * Replays an intercepted callback by calling the static
 * SubscribeStateObserver.runReservationCallback with the three values in the inherited args array,
 * with the join point last.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class ReservationCallbackCall extends aop.JoinPointInvoker{
    public ReservationCallbackCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Target is the SubscribeStateObserver instance; slot 1 carries the ReservationData it
        // receives.
        SubscribeStateObserver.runReservationCallback((SubscribeStateObserver) this.args[0], (PlayInfoData.Template.Module.ReservationData) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        // The target returns nothing, so null stands in as run's Object result.
        return null;
    }
}
