/*
 * Closure whose run unpacks its stored state array in the order listener, animation, join point,
 * and forwards it to NBDeriveClipPickerView$4.handleAnimationEnd, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.animation.Animation;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class AnimationEndInvoker extends AdviceBase {
    public AnimationEndInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(final Object[] parameters) {
        Object[] objects = this.state;
        NBDeriveClipPickerView$4.handleAnimationEnd((NBDeriveClipPickerView$4) objects[0], (Animation) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
