package com.rallerel.imgo.util;

import android.content.Context;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code UserVideoCollectUtil.showCollectGuide}: runs its body,
 * {@code createCollectGuide}, with the state the woven method packs, in order: context,
 * contentView, indicatorView, showAtView, listener, animationStyle, the join point.
 */
public class ShowCollectGuideClosure extends AroundClosure {
    public ShowCollectGuideClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return UserVideoCollectUtil.createCollectGuide((Context) st[0], (View) st[1], (View) st[2], (View) st[3], (View.OnClickListener) st[4], Conversions.intValue(st[5]), (JoinPoint) st[6]);
    }
}
