package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RefreshRecommendRunnable.run}: runs its body, {@code runImpl}, with the
 * state the woven method packs, in order: the RefreshRecommendRunnable, the join point.
 */
public class PlayInfoFragment6BindCall extends a_2 {
    public PlayInfoFragment6BindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        RefreshRecommendRunnable.runImpl((RefreshRecommendRunnable) st[0], (JoinPoint) st[1]);
        return null;
    }
}
