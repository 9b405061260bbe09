package com.rallerel.imgo.redpacket.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.showOpenRedPacket}: runs its body,
 * {@code applyOpenRedPacket}, with the state the woven method packs, in order: the RedPacketView,
 * theme, the join point.
 */
public class RedPacketViewShowOpenRedPacketClosure extends AroundClosure {
    public RedPacketViewShowOpenRedPacketClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.applyOpenRedPacket((RedPacketView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
