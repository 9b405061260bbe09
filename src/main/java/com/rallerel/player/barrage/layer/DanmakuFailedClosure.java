package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$7.failed}: runs its body, {@code failedAdvice}, with the
 * state the woven method packs, in order: the BarrageLayer$7, entity, i, i2, str, th, the join
 * point.
 */
public class DanmakuFailedClosure extends AroundClosure {
    public DanmakuFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$7.failedAdvice((BarrageLayer$7) st[0], (MgtvDanmakusEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
