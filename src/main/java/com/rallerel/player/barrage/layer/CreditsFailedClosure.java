package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.CreditsQueryEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$13.failed}: runs its body, {@code resetCredits}, with the
 * state the woven method packs, in order: the BarrageLayer$13, resultData, httpStatus, code, info,
 * e, the join point.
 */
public class CreditsFailedClosure extends AroundClosure {
    public CreditsFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$13.resetCredits((BarrageLayer$13) st[0], (CreditsQueryEntity.DataBean) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
