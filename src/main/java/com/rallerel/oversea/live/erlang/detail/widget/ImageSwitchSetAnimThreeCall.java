package com.rallerel.oversea.live.erlang.detail.widget;

import android.animation.AnimatorSet;
import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangImageSwitchView.setAnimThree}: runs its body,
 * {@code setAnimThreeBody}, with the state the woven method packs, in order: the
 * ErlangImageSwitchView, target, builder, the join point.
 */
public class ImageSwitchSetAnimThreeCall extends JoinPointInvoker {
    public ImageSwitchSetAnimThreeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangImageSwitchView.setAnimThreeBody((ErlangImageSwitchView) st[0], (View) st[1], (AnimatorSet.Builder) st[2], (JoinPoint) st[3]);
    }
}
