package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$6.failed}: runs its body, {@code failedAdvice}, with the
 * state the woven method packs, in order: the BarrageLayer$6, barrageApiConfigEntity, i, i2, str,
 * th, the join point.
 */
public class ApiFailedClosure extends AroundClosure {
    public ApiFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.failedAdvice((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
