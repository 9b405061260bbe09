package com.rallerel.oversea.play.details.ui.module;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImageTextRenderOne.obtainAdapter}: runs its body,
 * {@code ImageTextRenderOne_obtainAdapter_aroundBody2}, with the state the woven method packs, in
 * order: the ImageTextRenderOne, the join point.
 */
public class ScrollInvocation extends AroundClosure {
    public ScrollInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ImageTextRenderOne.ImageTextRenderOne_obtainAdapter_aroundBody2((ImageTextRenderOne) st[0], (JoinPoint) st[1]);
    }
}
