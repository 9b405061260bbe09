/*
 * Replays an intercepted call by passing the VelviVexInfoFragment in slot 0 and the AspectJ join
 * point in slot 1 to the static VelviVexInfoFragment.runApplyPlayInfo.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class ApplyPlayInfoCall extends aop.JoinPointInvoker{
    public ApplyPlayInfoCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runApplyPlayInfo((VelviVexInfoFragment) this.args[0], (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
