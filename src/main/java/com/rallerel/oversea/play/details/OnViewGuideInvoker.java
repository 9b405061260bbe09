package com.rallerel.oversea.play.details;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onViewGuide}: runs its body,
 * {@code onViewGuide_aroundBody134}, with the state the woven method packs, in order: the
 * DetailsFragment, audioView, collectView, the join point.
 */
public class OnViewGuideInvoker extends AroundClosure {
    public OnViewGuideInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onViewGuide_aroundBody134((DetailsFragment) st[0], (View) st[1], (View) st[2], (JoinPoint) st[3]);
        return null;
    }
}
