package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChildBcorssRender.initializeUI}: runs its body, {@code bindBcorssView},
 * with the state the woven method packs, in order: the ChildBcorssRender, the join point.
 */
public class ChildBcorssRenderInitClosure extends AroundClosure {
    public ChildBcorssRenderInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChildBcorssRender.bindBcorssView((ChildBcorssRender) st[0], (JoinPoint) st[1]));
    }
}
