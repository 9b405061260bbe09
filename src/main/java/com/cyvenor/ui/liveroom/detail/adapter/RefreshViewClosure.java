package com.cyvenor.ui.liveroom.detail.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailTabProvider.refreshView}: runs its body, {@code updateTextSizes},
 * with the state the woven method packs, in order: the DetailTabProvider, position, the join
 * point.
 */
public class RefreshViewClosure extends AroundClosure {
    public RefreshViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailTabProvider.updateTextSizes((DetailTabProvider) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
