package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$6.previewCache}: runs its body, {@code previewCacheBody},
 * with the state the woven method packs, in order: the BarrageLayer$6, barrageApiConfigEntity, the
 * join point.
 */
public class BarrageLayerInner6GCall extends JoinPointInvoker {
    public BarrageLayerInner6GCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.previewCacheBody((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
