package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.inflateAndBind with the captured arguments.
public class CornerViewVoidInvoker extends a_2 {
    public CornerViewVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Any result of inflateAndBind is discarded, and f always returns null to its caller.
        NBPlayerVideoCornerView.inflateAndBind((NBPlayerVideoCornerView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
