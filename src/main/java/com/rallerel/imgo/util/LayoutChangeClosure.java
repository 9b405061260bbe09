package com.rallerel.imgo.util;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code UserVideoCollectUtil$2$1.onLayoutChange}: runs its body,
 * {@code applyPopupPosition}, with the state the woven method packs, in order: the
 * UserVideoCollectUtil$2$1, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom, the
 * join point.
 */
public class LayoutChangeClosure extends AroundClosure {
    public LayoutChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVideoCollectUtil$2$1.applyPopupPosition((UserVideoCollectUtil$2$1) st[0], (View) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), Conversions.intValue(st[4]), Conversions.intValue(st[5]), Conversions.intValue(st[6]), Conversions.intValue(st[7]), Conversions.intValue(st[8]), Conversions.intValue(st[9]), (JoinPoint) st[10]);
        return null;
    }
}
