package com.rallerel.oversea.play.details;

import android.content.res.Configuration;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onConfigurationChanged}: runs its body,
 * {@code onConfigurationChanged_aroundBody132}, with the state the woven method packs, in order:
 * the DetailsFragment, newConfig, the join point.
 */
public class ConfigurationChangedInvoker extends AroundClosure {
    public ConfigurationChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onConfigurationChanged_aroundBody132((DetailsFragment) st[0], (Configuration) st[1], (JoinPoint) st[2]);
        return null;
    }
}
