package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.updateDabangInfoUI}: runs its body,
 * {@code updateFantuanTaskInfoUI}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomeDabangUIClosure extends AroundClosure {
    public FantuanStarHomeDabangUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.updateFantuanTaskInfoUI((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
