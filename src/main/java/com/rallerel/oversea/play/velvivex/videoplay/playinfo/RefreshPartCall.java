/*
 * Forwards to VelviVexInfoFragment.runRefreshPart with the fragment, a raw List and the join point
 * from slots 0 to 2; exceptions from the target propagate through run.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import java.util.List;

public class RefreshPartCall extends aop.JoinPointInvoker{
    public RefreshPartCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runRefreshPart((VelviVexInfoFragment) this.args[0], (List) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
