package com.rallerel.oversea.me.view.main;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.getVipExpireDate}: runs its body,
 * {@code getVipExpireDateBody}, with the state the woven method packs, in order: the
 * UserVipCardView, the join point.
 */
public class UserVipExpireDateClosure extends a_2 {
    public UserVipExpireDateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.state;
        return UserVipCardView.getVipExpireDateBody((UserVipCardView) st[0], (JoinPoint) st[1]);
    }
}
