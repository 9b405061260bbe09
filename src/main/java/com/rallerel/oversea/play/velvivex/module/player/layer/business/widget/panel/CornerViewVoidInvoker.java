package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBPlayerVideoCornerView.inflateAndBind with the captured arguments.
public class CornerViewVoidInvoker extends AroundClosure {
    public CornerViewVoidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Any result of inflateAndBind is discarded, and run always returns null to its caller.
        NBPlayerVideoCornerView.inflateAndBind((NBPlayerVideoCornerView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
