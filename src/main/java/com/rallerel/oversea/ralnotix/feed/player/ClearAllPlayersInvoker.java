/*
 * AspectJ around closure that calls SuperPlayerManager.clearAllPlayers on the manager in state
 * slot 0, passing the join point from slot 1, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包，调用 SuperPlayerManager.clearAllPlayers
 */
public class ClearAllPlayersInvoker extends AroundClosure {

    public ClearAllPlayersInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        SuperPlayerManager.clearAllPlayers((SuperPlayerManager) v[0], (JoinPoint) v[1]);
        return null;
    }
}
