package com.rallerel.oversea.play.details;

import android.graphics.Canvas;
import android.graphics.RectF;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.drawCircle}: runs its body,
 * {@code drawCircle_aroundBody142}, with the state the woven method packs, in order: the
 * DetailsFragment, canvas, rectF, the join point.
 */
public class DrawCircleInvoker extends AroundClosure {
    public DrawCircleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.drawCircle_aroundBody142((DetailsFragment) st[0], (Canvas) st[1], (RectF) st[2], (JoinPoint) st[3]);
        return null;
    }
}
