package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code VodPlayerPageActivity.getCurrentDefinition}: runs its body,
 * {@code getDefinitionOrZero}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerActivityReturnBoolCall extends AroundClosure {
    public VodPlayerActivityReturnBoolCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(VodPlayerPageActivity.getDefinitionOrZero((VodPlayerPageActivity) st[0], (JoinPoint) st[1]));
    }
}
