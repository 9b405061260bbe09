package com.rallerel.player.barrage.layer;

import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$11.success}: runs its body, {@code showCreditsToast}, with
 * the state the woven method packs, in order: the BarrageLayer$11, resultData, the join point.
 */
public class SuccessClosure extends AroundClosure {
    public SuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.showCreditsToast((BarrageLayer$11) st[0], (CreditsTaskToastEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
