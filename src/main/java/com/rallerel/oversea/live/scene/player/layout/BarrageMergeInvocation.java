/*
 * Around closure that unpacks its constructor array as {layout, value, JoinPoint} and forwards it
 * to LiveBarrageLayout.mergePendingMessages, with slot 1 passed through Conversions.b; run's own
 * argument is unused.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BarrageMergeInvocation extends AroundClosure {
    public BarrageMergeInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveBarrageLayout.mergePendingMessages((LiveBarrageLayout) state[0], Conversions.b(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
