package com.rallerel.oversea.starter.ui.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PrivacyTipManager$1.success}: runs its body, {@code doSuccess}, with
 * the state the woven method packs, in order: the PrivacyTipManager$1, result, the join point.
 */
public class PrivacyConfigSuccessClosure extends AroundClosure {
    public PrivacyConfigSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PrivacyTipManager$1.doSuccess((PrivacyTipManager$1) st[0], (PrivacyTipManager.ConfigNetMoudle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
