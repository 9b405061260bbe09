package com.rallerel.imgo.redpacket.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.resetView}: runs its body, {@code resetToRedpaper}, with
 * the state the woven method packs, in order: the RedPacketView, themeId, the join point.
 */
public class RedPacketViewResetViewClosure extends AroundClosure {
    public RedPacketViewResetViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.resetToRedpaper((RedPacketView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
