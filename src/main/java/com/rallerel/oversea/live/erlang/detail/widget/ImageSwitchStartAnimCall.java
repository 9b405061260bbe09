package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.startAnim}: runs its body, {@code startAnimBody},
 * with the state the woven method packs, in order: the ErlangImageSwitchView, the join point.
 */
public class ImageSwitchStartAnimCall extends JoinPointInvoker {
    public ImageSwitchStartAnimCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangImageSwitchView.startAnimBody((ErlangImageSwitchView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
