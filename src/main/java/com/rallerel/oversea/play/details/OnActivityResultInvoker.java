package com.rallerel.oversea.play.details;

import android.content.Intent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.onActivityResult}: runs its body,
 * {@code onActivityResult_aroundBody12}, with the state the woven method packs, in order: the
 * DetailsFragment, requestCode, resultCode, data, the join point.
 */
public class OnActivityResultInvoker extends AroundClosure {
    public OnActivityResultInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onActivityResult_aroundBody12((DetailsFragment) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (Intent) st[3], (JoinPoint) st[4]);
        return null;
    }
}
