package com.rallerel.oversea.play.details.ui.module;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImageTextRenderThree.obtainLayoutManager}: runs its body,
 * {@code ImageTextRenderThree_obtainLayoutManager_aroundBody0}, with the state the woven method
 * packs, in order: the ImageTextRenderThree, context, the join point.
 */
public class LayoutManagerInvocation extends AroundClosure {
    public LayoutManagerInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderThree.ImageTextRenderThree_obtainLayoutManager_aroundBody0((ImageTextRenderThree) st[0], (Context) st[1], (JoinPoint) st[2]);
    }
}
