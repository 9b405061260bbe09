package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PrivacyTipManager.needForceShowPrivacyTip}: runs its body,
 * {@code readForceShowFlag}, with the state the woven method packs, in order: the join point.
 */
public class NeedForceShowClosure extends AdviceBase {
    public NeedForceShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PrivacyTipManager.readForceShowFlag((JoinPoint) st[0]));
    }
}
