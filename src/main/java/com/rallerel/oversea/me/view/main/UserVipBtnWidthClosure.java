package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.renderBtnMaxWidth}: runs its body,
 * {@code renderBtnMaxWidthBody}, with the state the woven method packs, in order: the
 * UserVipCardView, the join point.
 */
public class UserVipBtnWidthClosure extends AroundClosure {
    public UserVipBtnWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.renderBtnMaxWidthBody((UserVipCardView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
