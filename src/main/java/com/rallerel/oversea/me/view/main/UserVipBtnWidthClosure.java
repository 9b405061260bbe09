package com.rallerel.oversea.me.view.main;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.renderBtnMaxWidth}: runs its body,
 * {@code renderBtnMaxWidthBody}, with the state the woven method packs, in order: the
 * UserVipCardView, the join point.
 */
public class UserVipBtnWidthClosure extends a_2 {
    public UserVipBtnWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.renderBtnMaxWidthBody((UserVipCardView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
