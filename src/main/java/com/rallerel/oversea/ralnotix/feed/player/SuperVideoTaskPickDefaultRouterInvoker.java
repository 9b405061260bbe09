/*
 * Replays a captured call to SuperVideoTask.pickDefaultRouter, passing the task and a raw List,
 * and returns the chosen result.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskPickDefaultRouterInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskPickDefaultRouterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // The List cast is unchecked, so element types are not verified here.
        return SuperVideoTask.pickDefaultRouter((SuperVideoTask) args[0], (List) args[1], (JoinPoint) args[2]);
    }
}
