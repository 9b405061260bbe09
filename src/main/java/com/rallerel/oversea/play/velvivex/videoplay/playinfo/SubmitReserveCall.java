/*
 * Re-invokes VelviVexInfoFragment.runSubmitReserve, casting slot 0 to the fragment, slot 1 to a
 * PlayInfoData.Template.Module.ReservationData and slot 2 to the AspectJ join point, then returns
 * null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class SubmitReserveCall extends aop.JoinPointInvoker{
    public SubmitReserveCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runSubmitReserve((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module.ReservationData) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
