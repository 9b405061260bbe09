package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$6.success}: runs its body, {@code successBody}, with the
 * state the woven method packs, in order: the BarrageLayer$6, barrageApiConfigEntity, the join
 * point.
 */
public class BarrageLayerInner6HCall extends JoinPointInvoker {
    public BarrageLayerInner6HCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.successBody((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
