package com.rallerel.imgo.h5.jsbridge;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BridgeWebView.detectKeyWordBeforeLoad}: runs its body,
 * {@code RE$logSensitiveKeys}, with the state the woven method packs, in order: the BridgeWebView,
 * url, data, the join point.
 */
public class AspectClosure extends AroundClosure {
    public AspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BridgeWebView.RE$logSensitiveKeys((BridgeWebView) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
