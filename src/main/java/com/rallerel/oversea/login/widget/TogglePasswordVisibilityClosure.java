package com.rallerel.oversea.login.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImgoLoginPasswordLayout.togglePasswordVisibility}: runs its body,
 * {@code togglePasswordVisibilityBody}, with the state the woven method packs, in order: the
 * ImgoLoginPasswordLayout, visible, the join point.
 */
public class TogglePasswordVisibilityClosure extends JoinPointInvoker {
    public TogglePasswordVisibilityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginPasswordLayout.togglePasswordVisibilityBody((ImgoLoginPasswordLayout) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
