/*
 * Around closure that unpacks the array given to its constructor as {LiveBarrageLayout, JoinPoint}
 * and forwards it to LiveBarrageLayout.clearAllMessages, ignoring the array passed to run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class BarrageClearInvocation extends AroundClosure {
    public BarrageClearInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveBarrageLayout.clearAllMessages((LiveBarrageLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
