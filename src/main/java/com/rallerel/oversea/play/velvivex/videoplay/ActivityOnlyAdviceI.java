/*
 * Runs MGVideoPlayActivity.subscribeMqttWithLastTopic on the activity in state slot 0, passing the
 * JoinPoint from slot 1. It returns null and lets Throwables escape.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ActivityOnlyAdviceI extends AdviceClosure {
    public ActivityOnlyAdviceI(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.subscribeMqttWithLastTopic((MGVideoPlayActivity) rawArgs[0], (JoinPoint) rawArgs[1]);
        return null;
    }
}
