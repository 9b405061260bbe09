package com.rallerel.oversea.play.details.ui.module;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImageTextRenderThree.obtainAdapter}: runs its body,
 * {@code ImageTextRenderThree_obtainAdapter_aroundBody2}, with the state the woven method packs,
 * in order: the ImageTextRenderThree, the join point.
 */
public class GifUrlProceed extends AroundClosure {
    public GifUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderThree.ImageTextRenderThree_obtainAdapter_aroundBody2((ImageTextRenderThree) st[0], (JoinPoint) st[1]);
    }
}
