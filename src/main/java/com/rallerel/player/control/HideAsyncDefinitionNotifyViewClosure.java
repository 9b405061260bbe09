package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.hideAsyncDefinitionNotifyView}: runs its body,
 * {@code hideAsyncDefinitionInternal}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class HideAsyncDefinitionNotifyViewClosure extends AroundClosure {
    public HideAsyncDefinitionNotifyViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.hideAsyncDefinitionInternal((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
