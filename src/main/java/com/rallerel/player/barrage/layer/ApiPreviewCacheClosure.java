package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$6.previewCache}: runs its body,
 * {@code previewCacheAdvice}, with the state the woven method packs, in order: the BarrageLayer$6,
 * barrageApiConfigEntity, the join point.
 */
public class ApiPreviewCacheClosure extends AroundClosure {
    public ApiPreviewCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$6.previewCacheAdvice((BarrageLayer$6) st[0], (BarrageApiConfigEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
