package com.rallerel.oversea.play.details;

import app.vod.VodMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onChanged}: runs its body,
 * {@code onChanged_aroundBody108}, with the state the woven method packs, in order: the
 * DetailsFragment, vodMessage, the join point.
 */
public class OnChangedInvoker extends AroundClosure {
    public OnChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onChanged_aroundBody108((DetailsFragment) st[0], (VodMessage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
