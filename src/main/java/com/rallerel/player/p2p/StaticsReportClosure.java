/*
 * AspectJ around-closure that unboxes the captured int and passes it, with the message and join
 * point, to P2pStaticsReporter.postErrorAroundBody, then returns null.
 */
package com.rallerel.player.p2p;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StaticsReportClosure extends AroundClosure {
    public StaticsReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pStaticsReporter.postErrorAroundBody(Conversions.intValue(state[0]), (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
