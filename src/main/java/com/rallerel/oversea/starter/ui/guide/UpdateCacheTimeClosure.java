package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PrivacyTipManager.updateCacheTime}: runs its body,
 * {@code writeCurrentTime}, with the state the woven method packs, in order: the join point.
 */
public class UpdateCacheTimeClosure extends AdviceBase {
    public UpdateCacheTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PrivacyTipManager.writeCurrentTime((JoinPoint) st[0]);
        return null;
    }
}
