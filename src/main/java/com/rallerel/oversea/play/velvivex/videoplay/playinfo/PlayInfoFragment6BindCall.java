package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RefreshRecommendRunnable.run}: runs its body, {@code runImpl}, with the
 * state the woven method packs, in order: the RefreshRecommendRunnable, the join point.
 */
public class PlayInfoFragment6BindCall extends AroundClosure {
    public PlayInfoFragment6BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RefreshRecommendRunnable.runImpl((RefreshRecommendRunnable) st[0], (JoinPoint) st[1]);
        return null;
    }
}
