/*
 * Forwards a captured call to VelviVexInfoFragment.runMarkItemDecorDirty with the fragment from
 * slot 0 and the join point from slot 1, returning null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

public class MarkItemDecorDirtyCall extends aop.JoinPointInvoker{
    public MarkItemDecorDirtyCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runMarkItemDecorDirty((VelviVexInfoFragment) this.args[0], (org.aspectj.lang.JoinPoint) this.args[1]);
        return null;
    }
}
