/*
 * Forwards a captured call to VelviVexInfoFragment.runPostLayout with the fragment from slot 0 and
 * the join point from slot 1.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class PostLayoutCall extends aop.JoinPointInvoker{
    public PostLayoutCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runPostLayout((VelviVexInfoFragment) this.args[0], (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
