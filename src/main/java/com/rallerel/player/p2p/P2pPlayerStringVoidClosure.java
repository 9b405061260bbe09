/*
 * AspectJ around-closure that passes the manager, a string, a value converted with Conversions.a
 * and the join point to P2pPlayerManager.stringActionAroundBody, and returns null.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pPlayerStringVoidClosure extends AroundClosure {
    public P2pPlayerStringVoidClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pPlayerManager.stringActionAroundBody((P2pPlayerManager) state[0], (String) state[1], Conversions.a(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
