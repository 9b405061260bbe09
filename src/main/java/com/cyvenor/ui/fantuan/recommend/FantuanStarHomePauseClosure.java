package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.onPause}: runs its body, {@code onPauseBody},
 * with the state the woven method packs, in order: the FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomePauseClosure extends AroundClosure {
    public FantuanStarHomePauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.onPauseBody((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
