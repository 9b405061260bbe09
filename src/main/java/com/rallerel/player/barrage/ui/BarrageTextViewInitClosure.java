package com.rallerel.player.barrage.ui;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageTextView.init}: runs its body, {@code initPaints}, with the
 * state the woven method packs, in order: the BarrageTextView, context, the join point.
 */
public class BarrageTextViewInitClosure extends AroundClosure {
    public BarrageTextViewInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.initPaints((BarrageTextView) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
