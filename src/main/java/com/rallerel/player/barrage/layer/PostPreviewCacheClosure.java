package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.PostBarrageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$9.previewCache}: runs its body,
 * {@code previewCacheAdvice}, with the state the woven method packs, in order: the BarrageLayer$9,
 * postBarrageEntity, the join point.
 */
public class PostPreviewCacheClosure extends AroundClosure {
    public PostPreviewCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$9.previewCacheAdvice((BarrageLayer$9) st[0], (PostBarrageEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
