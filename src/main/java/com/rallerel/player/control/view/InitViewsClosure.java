package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code OfflineToastView.initViews}: runs its body, {@code inflateToast}, with
 * the state the woven method packs, in order: the OfflineToastView, txt, the join point.
 */
public class InitViewsClosure extends AroundClosure {
    public InitViewsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        OfflineToastView.inflateToast((OfflineToastView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
