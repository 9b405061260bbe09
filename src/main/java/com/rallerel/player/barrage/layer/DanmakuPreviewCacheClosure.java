package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$7.previewCache}: runs its body,
 * {@code previewCacheAdvice}, with the state the woven method packs, in order: the BarrageLayer$7,
 * barrageItem, the join point.
 */
public class DanmakuPreviewCacheClosure extends AroundClosure {
    public DanmakuPreviewCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$7.previewCacheAdvice((BarrageLayer$7) st[0], (MgtvDanmakusEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
