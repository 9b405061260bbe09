package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChildMessageRender.getAge}: runs its body, {@code formatAge}, with the
 * state the woven method packs, in order: the ChildMessageRender, birthStr, the join point.
 */
public class ChildMessageRenderAgeClosure extends AroundClosure {
    public ChildMessageRenderAgeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ChildMessageRender.formatAge((ChildMessageRender) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
