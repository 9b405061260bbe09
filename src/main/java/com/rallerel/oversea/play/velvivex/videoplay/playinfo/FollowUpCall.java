/*
 * Forwards to VelviVexInfoFragment.runFollowUp, handing slot 1 over as an Object array between the
 * fragment in slot 0 and the join point in slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class FollowUpCall extends aop.JoinPointInvoker{
    public FollowUpCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runFollowUp((VelviVexInfoFragment) this.args[0], (Object[]) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
