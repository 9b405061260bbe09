package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.buildCornerBackground with the captured arguments.
public class CornerViewLongBoolInvoker extends AroundClosure {
    public CornerViewLongBoolInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 pass through Conversions.intValue and Conversions.booleanValue. Unlike the void closures, the built result
        // is returned directly.
        return NBPlayerVideoCornerView.buildCornerBackground((NBPlayerVideoCornerView) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
    }
}
