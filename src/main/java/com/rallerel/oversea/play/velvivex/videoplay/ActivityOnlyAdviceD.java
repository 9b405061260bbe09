/*
 * Runs MGVideoPlayActivity.showDownloadList with the activity at state slot 0 and the JoinPoint at
 * slot 1. Any Throwable it raises passes straight through run.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceD extends AdviceClosure {
    public ActivityOnlyAdviceD(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.showDownloadList((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
