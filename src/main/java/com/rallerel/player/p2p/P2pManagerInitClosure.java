/*
 * AspectJ around-closure that unpacks the captured manager, Context, P2pDetails and join point
 * into P2pManager.initAroundBody, then returns null.
 */
package com.rallerel.player.p2p;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class P2pManagerInitClosure extends AroundClosure {
    public P2pManagerInitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pManager.initAroundBody((P2pManager) state[0], (Context) state[1], (P2pDetails) state[2], (JoinPoint) state[3]);
        return null;
    }
}
