package com.cyvenor.ui.videoclips.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.getNoahMsg}: runs its body, {@code doGetNoahMsg}, with
 * the state the woven method packs, in order: the join point.
 */
public class GetNoahMsgClosure extends AroundClosure {
    public GetNoahMsgClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.doGetNoahMsg((JoinPoint) st[0]);
        return null;
    }
}
