/*
 * Click listener for the play info page's empty view: a click asks the owning VelviVexInfoFragment
 * to refresh its data, passing true. The click runs through a join point and
 * LibTryCatchRuntimeAspect, and the refresh call itself sits in the static onClickImpl.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class EmptyViewClickListener implements View.OnClickListener {
    public final VelviVexInfoFragment fragment;
    public EmptyViewClickListener(VelviVexInfoFragment fragment) { this.fragment = fragment; }
    public static JoinPoint.StaticPart onClickPoint;

    static {
        initJoinPoints();
    }
    public static void initJoinPoints(){
        JoinPointFactory joinPointFactory = new JoinPointFactory("VelviVexInfoFragment.java",EmptyViewClickListener.class);
        onClickPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","onClick","com.rallerel.oversea.play.velvivex.videoplay.playinfo.EmptyViewClickListener","android.view.View","view","","void"),179);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        try {
            // The clicked view is the only argument recorded in the join point and in the closure
            // array.
            JoinPoint loadF = JoinPointFactory.makeJoinPointWithArg(onClickPoint,this,this,v );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            PlayInfoFragment3BindCall playInfoFragment3BindCall = new PlayInfoFragment3BindCall(new Object[]{this,v, loadF});
            aspect.excuteWithTryCatch(playInfoFragment3BindCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickImpl(EmptyViewClickListener playInfoFragment3,View v,JoinPoint loadF) throws Throwable {
        // Neither the clicked view nor the join point is used; every click triggers the same
        // refresh with the flag set to true.
        VelviVexInfoFragment.runFreshDataInfo(playInfoFragment3.fragment,true);
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Rethrows the original throwable unchanged; callers put throw in front only to end the
        // control path.
        throw (T) throwable;
    }
}
