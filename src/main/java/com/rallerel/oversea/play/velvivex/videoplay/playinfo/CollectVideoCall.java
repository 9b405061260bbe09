/*
 * Forwards a captured call to VelviVexInfoFragment.runCollectVideo with the fragment from slot 0,
 * an int converted by ArgConverter from slot 1, and the join point from slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

public class CollectVideoCall extends aop.JoinPointInvoker{
    public CollectVideoCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runCollectVideo((VelviVexInfoFragment) this.args[0], ArgConverter.intValue(this.args[1]), (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
