/*
 * Closure that replays FreeToastView.valueBody with the captured view, a value read from state[1]
 * through Conversions.h, and the join point; run returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class FreeToastViewClosure extends org.aspectj.runtime.internal.AroundClosure {

    public FreeToastViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FreeToastView.valueBody((FreeToastView) this.state[0], Conversions.h(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
