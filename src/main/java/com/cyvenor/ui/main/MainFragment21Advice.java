package com.cyvenor.ui.main;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$21.onClick}: runs its body, {@code openPromotionLink},
 * with the state the woven method packs, in order: the MainFragment$21, view, the join point.
 */
public class MainFragment21Advice extends AroundClosure {
    public MainFragment21Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$21.openPromotionLink((MainFragment$21) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
