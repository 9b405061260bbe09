package com.cyvenor.ui.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.onCommentClick}: runs its body,
 * {@code handleCommentClick}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, the join point.
 */
public class VodPlayerActivityBareCallAlt extends AroundClosure {
    public VodPlayerActivityBareCallAlt(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.handleCommentClick((VodPlayerPageActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
