package com.rallerel.oversea.me.view.main;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.renderLeft}: runs its body, {@code renderLeftBody},
 * with the state the woven method packs, in order: the UserVipCardView, the join point.
 */
public class UserVipRenderLeftClosure extends AroundClosure {
    public UserVipRenderLeftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.renderLeftBody((UserVipCardView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
