/*
 * Observes reservation data and pushes each new value into the play info adapter under the
 * fragment's reservation module. onChanged runs through LibTryCatchRuntimeAspect, and
 * onChangedImpl does the work. It ignores a null value, a missing reservation module or a missing
 * adapter; otherwise it calls updateReservation with the module id and the data.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.lifecycle.Observer;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class SubscribeStateObserver implements Observer<PlayInfoData.Template.Module.ReservationData> {
    public final VelviVexInfoFragment fragment;
    public SubscribeStateObserver(VelviVexInfoFragment fragment) { this.fragment = fragment; }
    public static JoinPoint.StaticPart onChangedPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints(){
        JoinPointFactory joinPointFactory = new JoinPointFactory("VelviVexInfoFragment.java",SubscribeStateObserver.class);
        onChangedPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","onChanged","com.rallerel.oversea.play.velvivex.videoplay.playinfo.SubscribeStateObserver","com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData$Template$Module$ReservationData","data","","void"),292);
    }

    @Override
   @WithTryCatchRuntime
    public void onChanged(PlayInfoData.Template.Module.ReservationData reservationData) {
        try {
            // The reservation data is the only argument recorded in the join point and in the
            // closure array.
            JoinPoint loadF= JoinPointFactory.makeJoinPointWithArg(onChangedPoint,this,this,reservationData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            PlayInfoFragment5BindCall playInfoFragment5BindCall = new PlayInfoFragment5BindCall(new Object[]{this,reservationData, loadF});
            aspect.excuteWithTryCatch(playInfoFragment5BindCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onChangedImpl(SubscribeStateObserver playInfoFragment5, PlayInfoData.Template.Module.ReservationData reservationData, JoinPoint loadF){
        // A null value leaves the adapter as it is.
        if(reservationData == null) return;
        // The module is read at each change, so a value arriving while no reservation module is
        // set is dropped rather than kept for later.
        PlayInfoData.Template.Module module = VelviVexInfoFragment.reservationModuleOf(playInfoFragment5.fragment);
        if(module == null) return;
        if(VelviVexInfoFragment.adapterOf(playInfoFragment5.fragment)!= null){
            VelviVexInfoFragment.adapterOf(playInfoFragment5.fragment).updateReservation(module.getModuleId(),reservationData);
        }
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Rethrows the original throwable unchanged; callers put throw in front only to end the
        // control path.
        throw (T) throwable;
    }
}
