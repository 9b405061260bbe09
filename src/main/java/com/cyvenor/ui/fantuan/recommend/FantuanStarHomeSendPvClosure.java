package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.sendPvData}: runs its body,
 * {@code sendPvDataBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, the join point.
 */
public class FantuanStarHomeSendPvClosure extends AroundClosure {
    public FantuanStarHomeSendPvClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.sendPvDataBody((FantuanStarHomeFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
