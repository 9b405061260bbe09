package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MovietvRender.initializeUI}: runs its body, {@code renderContent}, with
 * the state the woven method packs, in order: the MovietvRender, the join point.
 */
public class MovietvRenderInvoker extends AroundClosure {
    public MovietvRenderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(MovietvRender.renderContent((MovietvRender) st[0], (JoinPoint) st[1]));
    }
}
