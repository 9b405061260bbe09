package com.rallerel.imgo.redpacket.view;

import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity.RedWard;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.setData}: runs its body, {@code applyData}, with the
 * state the woven method packs, in order: the RedPacketView, redWard, the join point.
 */
public class RedPacketViewSetDataClosure extends AroundClosure {
    public RedPacketViewSetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.applyData((RedPacketView) st[0], (RedWard) st[1], (JoinPoint) st[2]);
        return null;
    }
}
