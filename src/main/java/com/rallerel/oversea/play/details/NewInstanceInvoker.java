package com.rallerel.oversea.play.details;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.newInstance}: runs its body,
 * {@code newInstance_aroundBody0}, with the state the woven method packs, in order: bundleData,
 * the join point.
 */
public class NewInstanceInvoker extends AroundClosure {
    public NewInstanceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DetailsFragment.newInstance_aroundBody0((Bundle) st[0], (JoinPoint) st[1]);
    }
}
