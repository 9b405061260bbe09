/*
 * AspectJ around-closure that runs P2pPlayerManager.stopAroundBody with the captured manager and
 * join point, then returns null.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class P2pPlayerStopClosure extends AroundClosure {
    public P2pPlayerStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pPlayerManager.stopAroundBody((P2pPlayerManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
