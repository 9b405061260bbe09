/*
 * AspectJ around-closure that unpacks six state slots (manager, three strings, a fourth value
 * passed through Conversions.a, and the join point) into P2pPlayerManager.queryAroundBody and
 * returns its result.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pPlayerQueryClosure extends AroundClosure {
    public P2pPlayerQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return P2pPlayerManager.queryAroundBody((P2pPlayerManager) state[0], (String) state[1], (String) state[2], (String) state[3], Conversions.a(state[4]), (JoinPoint) state[5]);
    }
}
