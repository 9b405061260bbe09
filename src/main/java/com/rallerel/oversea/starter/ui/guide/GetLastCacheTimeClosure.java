package com.rallerel.oversea.starter.ui.guide;

import advice.AdviceBase;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PrivacyTipManager.getLastCacheTime}: runs its body,
 * {@code readLastCacheTime}, with the state the woven method packs, in order: the join point.
 */
public class GetLastCacheTimeClosure extends AdviceBase {
    public GetLastCacheTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.longObject(PrivacyTipManager.readLastCacheTime((JoinPoint) st[0]));
    }
}
