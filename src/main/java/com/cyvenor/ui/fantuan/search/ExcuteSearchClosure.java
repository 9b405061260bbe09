package com.cyvenor.ui.fantuan.search;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.excuteSearch}: runs its body,
 * {@code excuteSearch_aroundBody6}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, args, the join point.
 */
public class ExcuteSearchClosure extends AroundClosure {
    public ExcuteSearchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.excuteSearch_aroundBody6((FantuanSearchFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
