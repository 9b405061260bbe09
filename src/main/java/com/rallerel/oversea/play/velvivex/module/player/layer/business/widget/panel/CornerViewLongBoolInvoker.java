package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.buildCornerBackground with the captured arguments.
public class CornerViewLongBoolInvoker extends AroundClosure {
    public CornerViewLongBoolInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 pass through e_2.l and e_2.b. Unlike the void closures, the built result
        // is returned directly.
        return NBPlayerVideoCornerView.buildCornerBackground((NBPlayerVideoCornerView) state[0], e_2.l(state[1]), e_2.b(state[2]), (JoinPoint) state[3]);
    }
}
