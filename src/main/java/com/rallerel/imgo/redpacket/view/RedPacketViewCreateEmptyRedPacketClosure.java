package com.rallerel.imgo.redpacket.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.createEmpptyRedpacket}: runs its body,
 * {@code createEmptyRedWard}, with the state the woven method packs, in order: the RedPacketView,
 * the join point.
 */
public class RedPacketViewCreateEmptyRedPacketClosure extends AroundClosure {
    public RedPacketViewCreateEmptyRedPacketClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return RedPacketView.createEmptyRedWard((RedPacketView) st[0], (JoinPoint) st[1]);
    }
}
