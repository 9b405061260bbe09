package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$9.failed}: runs its body, {@code failedAdvice}, with the
 * state the woven method packs, in order: the BarrageLayer$9, entity, i, i2, str, th, the join
 * point.
 */
public class PostFailedClosure extends AroundClosure {
    public PostFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$9.failedAdvice((BarrageLayer$9) st[0], (PostBarrageEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
