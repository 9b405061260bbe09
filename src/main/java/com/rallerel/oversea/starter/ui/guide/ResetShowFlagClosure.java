package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PrivacyTipManager.resetShowPrivacyTipFlag}: runs its body,
 * {@code clearForceShowFlag}, with the state the woven method packs, in order: the join point.
 */
public class ResetShowFlagClosure extends AdviceBase {
    public ResetShowFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PrivacyTipManager.clearForceShowFlag((JoinPoint) st[0]);
        return null;
    }
}
