package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanStarHomeFragment.onInitializeUI}: runs its body,
 * {@code initializeUIBody}, with the state the woven method packs, in order: the
 * FantuanStarHomeFragment, view, savedInstanceState, the join point.
 */
public class FantuanStarHomeInitializeUIClosure extends AroundClosure {
    public FantuanStarHomeInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanStarHomeFragment.initializeUIBody((FantuanStarHomeFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
