package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChildSlideBackgroundcRender.initializeUI}: runs its body,
 * {@code bindSlideView}, with the state the woven method packs, in order: the
 * ChildSlideBackgroundcRender, the join point.
 */
public class ChildSlideBackgroundcRenderInitClosure extends AroundClosure {
    public ChildSlideBackgroundcRenderInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChildSlideBackgroundcRender.bindSlideView((ChildSlideBackgroundcRender) st[0], (JoinPoint) st[1]));
    }
}
