package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.resize}: runs its body, {@code resizeBody}, with
 * the state the woven method packs, in order: the ErlangImageSwitchView, the join point.
 */
public class ImageSwitchResizeCall extends JoinPointInvoker {
    public ImageSwitchResizeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangImageSwitchView.resizeBody((ErlangImageSwitchView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
