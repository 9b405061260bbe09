package com.rallerel.oversea.play.details;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUI_aroundBody6}, with the state the woven method packs, in order: the
 * DetailsFragment, contentView, savedInstanceState, the join point.
 */
public class InitializeUiInvoker extends AroundClosure {
    public InitializeUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onInitializeUI_aroundBody6((DetailsFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
