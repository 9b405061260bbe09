/*
 * AspectJ around-closure for a callback body: run ignores its argument and passes the captured
 * state (the P2pPlayerManager$1 instance, two ints unboxed with Conversions.intValue, a string and
 * the join point) to callbackAroundBody, then returns null.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pCallbackClosure extends AroundClosure {
    public P2pCallbackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pPlayerManager$1.callbackAroundBody((P2pPlayerManager$1) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
