package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.jumpPurchaseMemberPage}: runs its body,
 * {@code openVipWebPage}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerSimpleNinthInvoker extends AroundClosure {
    public VodPlayerSimpleNinthInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.openVipWebPage((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
