package com.rallerel.oversea.me.view.main;

import android.content.res.Configuration;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code UserVipCardView.onConfigurationChanged}: runs its body,
 * {@code onConfigurationChangedBody}, with the state the woven method packs, in order: the
 * UserVipCardView, newConfig, the join point.
 */
public class UserVipConfigChangedClosure extends AroundClosure {
    public UserVipConfigChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        UserVipCardView.onConfigurationChangedBody((UserVipCardView) st[0], (Configuration) st[1], (JoinPoint) st[2]);
        return null;
    }
}
