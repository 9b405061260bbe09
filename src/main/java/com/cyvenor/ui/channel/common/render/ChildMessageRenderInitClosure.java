package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChildMessageRender.initializeUI}: runs its body,
 * {@code bindMessageView}, with the state the woven method packs, in order: the
 * ChildMessageRender, the join point.
 */
public class ChildMessageRenderInitClosure extends AroundClosure {
    public ChildMessageRenderInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChildMessageRender.bindMessageView((ChildMessageRender) st[0], (JoinPoint) st[1]));
    }
}
