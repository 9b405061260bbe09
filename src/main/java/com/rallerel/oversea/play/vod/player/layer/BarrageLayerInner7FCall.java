package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$7.previewCache}: runs its body, {@code previewCacheBody},
 * with the state the woven method packs, in order: the BarrageLayer$7, mgtvDanmakusEntity, the
 * join point.
 */
public class BarrageLayerInner7FCall extends JoinPointInvoker {
    public BarrageLayerInner7FCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$7.previewCacheBody((BarrageLayer$7) st[0], (MgtvDanmakusEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
