/*
 * Wraps requestSecondUrl arguments in an invoker whose run casts the inherited state entries back,
 * calls SuperVideoTask.requestSecondUrl and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import app.model2.VideoSourcesItem;

public class SuperVideoTaskRequestSecondUrlCall extends aopruntime.JoinPointInvoker {
    public SuperVideoTaskRequestSecondUrlCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        SuperVideoTask.requestSecondUrl((SuperVideoTask) state[0], (VideoSourcesItem) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
