package com.cyvenor.ui.fantuan.userhomepage;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanUserHomepageStarIntroFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUI_aroundBody0}, with the state the woven method packs, in order: the
 * FantuanUserHomepageStarIntroFragment, view, bundle, the join point.
 */
public class OnInitializeUIClosure extends AroundClosure {
    public OnInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanUserHomepageStarIntroFragment.onInitializeUI_aroundBody0((FantuanUserHomepageStarIntroFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
