package com.cyvenor.ui.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code WebViewFragment$33.onMgKidShow}: runs its body,
 * {@code reportMgKidShow}, with the state the woven method packs, in order: the
 * WebViewFragment$33, the join point.
 */
public class CdnSidEntityClosure extends AroundClosure {
    public CdnSidEntityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        WebViewFragment$33.reportMgKidShow((WebViewFragment$33) st[0], (JoinPoint) st[1]);
        return null;
    }
}
