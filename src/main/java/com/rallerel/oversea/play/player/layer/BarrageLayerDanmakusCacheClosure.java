package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$7.previewCache}: runs its body,
 * {@code onPreviewCache_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$7, entity, the join point.
 */
public class BarrageLayerDanmakusCacheClosure extends AroundClosure {
    public BarrageLayerDanmakusCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$7.onPreviewCache_aroundBody0((BarrageLayer$7) st[0], (MgtvDanmakusEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
