/*
 * Forwards to VelviVexInfoFragment.runProcessTemplate with slot 1 passed as a raw List; run
 * declares Throwable, so anything the target throws reaches the caller.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import java.util.List;

public class ProcessTemplateCall extends aop.JoinPointInvoker{
    public ProcessTemplateCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runProcessTemplate((VelviVexInfoFragment) this.args[0], (List) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
