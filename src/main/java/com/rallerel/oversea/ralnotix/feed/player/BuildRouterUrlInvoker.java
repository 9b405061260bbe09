/*
 * AspectJ around closure that calls SuperVideoTask.buildRouterUrl with the task, source entity,
 * router entity and join point from state. The casts require exactly that slot order, and run
 * returns whatever the call produces.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperVideoTask.buildRouterUrl
 */
public class BuildRouterUrlInvoker extends AroundClosure {

    public BuildRouterUrlInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        return SuperVideoTask.buildRouterUrl((SuperVideoTask) v[0], (PlayerSourceEntity) v[1], (PlayerSourceRouterEntity) v[2], (JoinPoint) v[3]);
    }
}
