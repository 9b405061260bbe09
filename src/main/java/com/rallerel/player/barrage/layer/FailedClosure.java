package com.rallerel.player.barrage.layer;

import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$11.failed}: runs its body, {@code failedBody}, with the
 * state the woven method packs, in order: the BarrageLayer$11, resultData, httpStatus, code, info,
 * e, the join point.
 */
public class FailedClosure extends AroundClosure {
    public FailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.failedBody((BarrageLayer$11) st[0], (CreditsTaskToastEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
