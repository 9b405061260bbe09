package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.getVipExpireDate}: runs its body,
 * {@code getVipExpireDateBody}, with the state the woven method packs, in order: the
 * UserVipCardView, the join point.
 */
public class UserVipExpireDateClosure extends AroundClosure {
    public UserVipExpireDateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return UserVipCardView.getVipExpireDateBody((UserVipCardView) st[0], (JoinPoint) st[1]);
    }
}
