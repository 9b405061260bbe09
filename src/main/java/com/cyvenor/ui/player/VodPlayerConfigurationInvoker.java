package com.cyvenor.ui.player;

import android.content.res.Configuration;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code VodPlayerPageActivity.onConfigurationChanged}: runs its body,
 * {@code handleConfigurationChanged}, with the state the woven method packs, in order: the
 * VodPlayerPageActivity, newConfig, the join point.
 */
public class VodPlayerConfigurationInvoker extends AroundClosure {
    public VodPlayerConfigurationInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VodPlayerPageActivity.handleConfigurationChanged((VodPlayerPageActivity) st[0], (Configuration) st[1], (JoinPoint) st[2]);
        return null;
    }
}
