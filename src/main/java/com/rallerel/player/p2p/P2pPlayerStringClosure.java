/*
 * AspectJ around-closure that calls P2pPlayerManager.stringQueryAroundBody with the manager, a
 * string, a value passed through Conversions.a and the join point, and returns its result.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pPlayerStringClosure extends AroundClosure {
    public P2pPlayerStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return P2pPlayerManager.stringQueryAroundBody((P2pPlayerManager) state[0], (String) state[1], Conversions.a(state[2]), (JoinPoint) state[3]);
    }
}
