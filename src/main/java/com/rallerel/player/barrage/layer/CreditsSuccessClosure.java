package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.CreditsQueryEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$13.success}: runs its body, {@code updateTotalCredits},
 * with the state the woven method packs, in order: the BarrageLayer$13, resultData, the join
 * point.
 */
public class CreditsSuccessClosure extends AroundClosure {
    public CreditsSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$13.updateTotalCredits((BarrageLayer$13) st[0], (CreditsQueryEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
