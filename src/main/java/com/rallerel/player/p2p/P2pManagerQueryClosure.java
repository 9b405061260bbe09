/*
 * AspectJ around-closure that calls P2pManager.queryAroundBody with the captured manager, Context
 * and join point, and returns that result passed through Conversions.a.
 */
package com.rallerel.player.p2p;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pManagerQueryClosure extends AroundClosure {
    public P2pManagerQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(P2pManager.queryAroundBody((P2pManager) state[0], (Context) state[1], (JoinPoint) state[2]));
    }
}
