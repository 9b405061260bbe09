/*
 * AspectJ around closure that calls SuperVideoTask.onSwitchDefinitionRequested with the task, a
 * VideoSourcesItem and the join point from state. The array passed to run is ignored, and run
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperVideoTask.onSwitchDefinitionRequested
 */
public class SwitchDefinitionInvoker extends AroundClosure {

    public SwitchDefinitionInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] v = this.state;
        SuperVideoTask.onSwitchDefinitionRequested((SuperVideoTask) v[0], (VideoSourcesItem) v[1], (JoinPoint) v[2]);
        return null;
    }
}
