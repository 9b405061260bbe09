package com.cyvenor.ui.main;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$6.onClick}: runs its body, {@code handleCreditsClose},
 * with the state the woven method packs, in order: the MainFragment$6, view, the join point.
 */
public class MainFragment6Advice extends AroundClosure {
    public MainFragment6Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$6.handleCreditsClose((MainFragment$6) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
