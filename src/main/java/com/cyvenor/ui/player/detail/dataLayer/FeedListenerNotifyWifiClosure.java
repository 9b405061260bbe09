package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.notifyWifi}: runs its body,
 * {@code notifyWifiInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, the join point.
 */
public class FeedListenerNotifyWifiClosure extends AroundClosure {
    public FeedListenerNotifyWifiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.notifyWifiInternal((PlayerInfoLayer$27$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
