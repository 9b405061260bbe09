package com.cyvenor.ui.channel.immersive.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersiveVideoView$8.onSettingsClick}: runs its body,
 * {@code onSettingsClickBody}, with the state the woven method packs, in order: the
 * ImmersiveVideoView$8, the join point.
 */
public class battleNewsReceived extends AroundClosure {
    public battleNewsReceived(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$8.onSettingsClickBody((ImmersiveVideoView$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
