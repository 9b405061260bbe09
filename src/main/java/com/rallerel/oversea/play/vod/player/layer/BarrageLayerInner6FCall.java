package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$6.failed}: runs its body, {@code failedBody}, with the
 * state the woven method packs, in order: the BarrageLayer$6, barrageApiConfigEntity, httpStatus,
 * code, info, e, the join point.
 */
public class BarrageLayerInner6FCall extends JoinPointInvoker {
    public BarrageLayerInner6FCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.failedBody((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
