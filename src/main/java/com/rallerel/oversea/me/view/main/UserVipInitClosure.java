package com.rallerel.oversea.me.view.main;

import android.content.Context;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.init}: runs its body, {@code initBody}, with the state
 * the woven method packs, in order: the UserVipCardView, context, the join point.
 */
public class UserVipInitClosure extends AroundClosure {
    public UserVipInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.initBody((UserVipCardView) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
