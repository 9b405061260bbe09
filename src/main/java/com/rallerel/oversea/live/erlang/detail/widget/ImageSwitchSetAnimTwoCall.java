package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.setAnimTwo}: runs its body,
 * {@code setAnimTwoBody}, with the state the woven method packs, in order: the
 * ErlangImageSwitchView, target, builder, the join point.
 */
public class ImageSwitchSetAnimTwoCall extends JoinPointInvoker {
    public ImageSwitchSetAnimTwoCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangImageSwitchView.setAnimTwoBody((ErlangImageSwitchView) st[0], (View) st[1], (AnimatorSet.Builder) st[2], (JoinPoint) st[3]);
    }
}
