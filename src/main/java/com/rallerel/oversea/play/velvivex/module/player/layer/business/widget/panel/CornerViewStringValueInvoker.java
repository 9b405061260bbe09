package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.resolveNewBackgroundColor with the captured arguments.
public class CornerViewStringValueInvoker extends a_2 {
    public CornerViewStringValueInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Mirrors the font-colour closure: a String in slot 1, with the result routed through
        // e_2.k. Only the target method differs.
        return e_2.k(NBPlayerVideoCornerView.resolveNewBackgroundColor((NBPlayerVideoCornerView) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
