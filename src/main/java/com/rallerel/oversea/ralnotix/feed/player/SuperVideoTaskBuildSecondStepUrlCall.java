/*
 * Wraps second-step URL building in an invoker; unlike the sibling invokers, run returns the
 * result of SuperVideoTask.buildSecondStepUrl, so the caller gets the built value back.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import app.model2.VideoSourcesItem;

public class SuperVideoTaskBuildSecondStepUrlCall extends aopruntime.JoinPointInvoker {
    public SuperVideoTaskBuildSecondStepUrlCall(Object[] args) {
        super(args);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) {
        return SuperVideoTask.buildSecondStepUrl((SuperVideoTask) state[0], (VideoSourcesItem) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
