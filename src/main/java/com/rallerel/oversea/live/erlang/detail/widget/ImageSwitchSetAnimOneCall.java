package com.rallerel.oversea.live.erlang.detail.widget;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.setAnimOne}: runs its body,
 * {@code setAnimOneBody}, with the state the woven method packs, in order: the
 * ErlangImageSwitchView, target, the join point.
 */
public class ImageSwitchSetAnimOneCall extends JoinPointInvoker {
    public ImageSwitchSetAnimOneCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangImageSwitchView.setAnimOneBody((ErlangImageSwitchView) st[0], (View) st[1], (JoinPoint) st[2]);
    }
}
