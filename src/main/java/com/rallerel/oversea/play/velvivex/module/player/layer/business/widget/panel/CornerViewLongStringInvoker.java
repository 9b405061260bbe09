package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.buildNewRuleBackground with the captured arguments.
public class CornerViewLongStringInvoker extends AroundClosure {
    public CornerViewLongStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is passed through Conversions.intValue, not cast. The target's result is returned as is, and
        // args are never read.
        return NBPlayerVideoCornerView.buildNewRuleBackground((NBPlayerVideoCornerView) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
