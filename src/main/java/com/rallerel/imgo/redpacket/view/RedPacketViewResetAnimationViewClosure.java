package com.rallerel.imgo.redpacket.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.resetAnimationView}: runs its body, {@code resetScale},
 * with the state the woven method packs, in order: the RedPacketView, the join point.
 */
public class RedPacketViewResetAnimationViewClosure extends AroundClosure {
    public RedPacketViewResetAnimationViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.resetScale((RedPacketView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
