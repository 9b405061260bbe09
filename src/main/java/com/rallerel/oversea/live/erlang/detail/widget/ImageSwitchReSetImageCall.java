package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.reSetImage}: runs its body,
 * {@code reSetImageBody}, with the state the woven method packs, in order: the
 * ErlangImageSwitchView, the join point.
 */
public class ImageSwitchReSetImageCall extends JoinPointInvoker {
    public ImageSwitchReSetImageCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangImageSwitchView.reSetImageBody((ErlangImageSwitchView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
