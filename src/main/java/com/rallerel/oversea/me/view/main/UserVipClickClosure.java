package com.rallerel.oversea.me.view.main;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.onClick}: runs its body, {@code onClickBody}, with the
 * state the woven method packs, in order: the UserVipCardView, view, the join point.
 */
public class UserVipClickClosure extends AroundClosure {
    public UserVipClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.onClickBody((UserVipCardView) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
