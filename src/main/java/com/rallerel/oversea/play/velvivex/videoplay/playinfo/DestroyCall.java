/*
 * Forwards a captured call to VelviVexInfoFragment.runDestroy, passing the fragment from slot 0
 * and the join point from slot 1, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class DestroyCall extends aop.JoinPointInvoker{
    public DestroyCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runDestroy((VelviVexInfoFragment) this.args[0], (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
