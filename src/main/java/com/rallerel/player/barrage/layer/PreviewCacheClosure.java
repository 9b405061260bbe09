package com.rallerel.player.barrage.layer;

import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$11.previewCache}: runs its body, {@code previewCacheBody},
 * with the state the woven method packs, in order: the BarrageLayer$11, resultData, the join
 * point.
 */
public class PreviewCacheClosure extends AroundClosure {
    public PreviewCacheClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.previewCacheBody((BarrageLayer$11) st[0], (CreditsTaskToastEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
