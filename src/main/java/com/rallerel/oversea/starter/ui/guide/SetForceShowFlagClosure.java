package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PrivacyTipManager.setForceShowPrivacyTipFlag}: runs its body,
 * {@code setForceShowFlag}, with the state the woven method packs, in order: the join point.
 */
public class SetForceShowFlagClosure extends AdviceBase {
    public SetForceShowFlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PrivacyTipManager.setForceShowFlag((JoinPoint) st[0]);
        return null;
    }
}
