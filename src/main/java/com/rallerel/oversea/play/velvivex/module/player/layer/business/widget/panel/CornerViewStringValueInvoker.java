package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.resolveNewBackgroundColor with the captured arguments.
public class CornerViewStringValueInvoker extends AroundClosure {
    public CornerViewStringValueInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Mirrors the font-colour closure: a String in slot 1, with the result routed through
        // Conversions.intObject. Only the target method differs.
        return Conversions.intObject(NBPlayerVideoCornerView.resolveNewBackgroundColor((NBPlayerVideoCornerView) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
