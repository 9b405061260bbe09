/*
 * Wraps runStartTask arguments in an invoker whose run casts the inherited state entries back to
 * SuperVideoTask, FeedItemState and JoinPoint, calls SuperVideoTask.runStartTask and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemState;

public class SuperVideoTaskRunStartTaskCall extends aopruntime.JoinPointInvoker {
    public SuperVideoTaskRunStartTaskCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        SuperVideoTask.runStartTask((SuperVideoTask) state[0], (FeedItemState) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
