package com.cyvenor.ui.videoclips.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.navigationVideoPage}: runs its body,
 * {@code forwardNavigation}, with the state the woven method packs, in order: cid, from, pos, the
 * join point.
 */
public class NavigationVideoPageClosure extends AroundClosure {
    public NavigationVideoPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.forwardNavigation((String) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
