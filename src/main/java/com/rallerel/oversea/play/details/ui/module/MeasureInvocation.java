package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImageTextRenderOne.obtainLayoutManager}: runs its body,
 * {@code ImageTextRenderOne_obtainLayoutManager_aroundBody0}, with the state the woven method
 * packs, in order: the ImageTextRenderOne, context, the join point.
 */
public class MeasureInvocation extends AroundClosure {
    public MeasureInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderOne.ImageTextRenderOne_obtainLayoutManager_aroundBody0((ImageTextRenderOne) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
