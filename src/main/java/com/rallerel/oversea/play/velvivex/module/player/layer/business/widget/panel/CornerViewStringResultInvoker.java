package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.resolveFontColor with the captured arguments.
public class CornerViewStringResultInvoker extends AroundClosure {
    public CornerViewStringResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The target's result passes through Conversions.intObject before it is returned, so callers get that
        // value rather than the direct result.
        return Conversions.intObject(NBPlayerVideoCornerView.resolveFontColor((NBPlayerVideoCornerView) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
