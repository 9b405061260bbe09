package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.renderRight}: runs its body, {@code renderRightBody},
 * with the state the woven method packs, in order: the UserVipCardView, the join point.
 */
public class UserVipRenderRightClosure extends AroundClosure {
    public UserVipRenderRightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.renderRightBody((UserVipCardView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
