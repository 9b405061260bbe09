package com.cyvenor.ui.fantuan.search;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.onClick}: runs its body,
 * {@code onClick_aroundBody10}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, view, the join point.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.onClick_aroundBody10((FantuanSearchFragment) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
