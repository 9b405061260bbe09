package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FreeToastView.initViews}: runs its body, {@code inflateToast}, with the
 * state the woven method packs, in order: the FreeToastView, freePlay, the join point.
 */
public class topicMsg extends AroundClosure {
    public topicMsg(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FreeToastView.inflateToast((FreeToastView) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
