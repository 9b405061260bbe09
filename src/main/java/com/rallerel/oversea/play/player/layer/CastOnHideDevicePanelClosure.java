package com.rallerel.oversea.play.player.layer;

import com.rallerel.imgo.base.RootFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onHideDevicePanel}: runs its body,
 * {@code onHideDevicePanel_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, fragment, the join point.
 */
public class CastOnHideDevicePanelClosure extends AroundClosure {
    public CastOnHideDevicePanelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onHideDevicePanel_aroundBody((PlayerLayer$2) st[0], (RootFragment) st[1], (JoinPoint) st[2]);
        return null;
    }
}
