package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.resetAnimator}: runs its body,
 * {@code resetAnimatorBody}, with the state the woven method packs, in order: the
 * ErlangImageSwitchView, the join point.
 */
public class ImageSwitchResetAnimatorCall extends JoinPointInvoker {
    public ImageSwitchResetAnimatorCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangImageSwitchView.resetAnimatorBody((ErlangImageSwitchView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
