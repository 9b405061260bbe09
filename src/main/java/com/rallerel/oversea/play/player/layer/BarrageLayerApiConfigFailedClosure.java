package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$6.failed}: runs its body, {@code failed_aroundBody4}, with
 * the state the woven method packs, in order: the BarrageLayer$6, resultData, httpStatus, code,
 * info, e, the join point.
 */
public class BarrageLayerApiConfigFailedClosure extends AroundClosure {
    public BarrageLayerApiConfigFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.failed_aroundBody4((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
