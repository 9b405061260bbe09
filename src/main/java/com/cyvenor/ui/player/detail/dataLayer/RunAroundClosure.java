package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoData$22.run}: runs its body, {@code runBody}, with the state
 * the woven method packs, in order: the PlayerInfoData$22, the join point.
 */
public class RunAroundClosure extends AroundClosure {
    public RunAroundClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$22.runBody((PlayerInfoData$22) st[0], (JoinPoint) st[1]);
        return null;
    }
}
