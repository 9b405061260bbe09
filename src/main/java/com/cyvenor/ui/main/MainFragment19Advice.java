package com.cyvenor.ui.main;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$19.onClick}: runs its body, {@code openVipPage}, with the
 * state the woven method packs, in order: the MainFragment$19, v, the join point.
 */
public class MainFragment19Advice extends AroundClosure {
    public MainFragment19Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$19.openVipPage((MainFragment$19) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
