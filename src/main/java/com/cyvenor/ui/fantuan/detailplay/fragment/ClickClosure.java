package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanCommentFragment.onClick}: runs its body, {@code handleClick},
 * with the state the woven method packs, in order: the FantuanCommentFragment, view, the join
 * point.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanCommentFragment.handleClick((FantuanCommentFragment) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
