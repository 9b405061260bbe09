package com.rallerel.player.barrage.ui;

import android.graphics.Canvas;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageTextView.onDraw}: runs its body, {@code drawTextBody}, with the
 * state the woven method packs, in order: the BarrageTextView, canvas, the join point.
 */
public class BarrageTextViewOnDrawClosure extends AroundClosure {
    public BarrageTextViewOnDrawClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.drawTextBody((BarrageTextView) st[0], (Canvas) st[1], (JoinPoint) st[2]);
        return null;
    }
}
