package com.cyvenor.ui.main;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$5.onClick}: runs its body, {@code handleCreditsConfirm},
 * with the state the woven method packs, in order: the MainFragment$5, view, the join point.
 */
public class MainFragment5Advice extends AroundClosure {
    public MainFragment5Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$5.handleCreditsConfirm((MainFragment$5) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
