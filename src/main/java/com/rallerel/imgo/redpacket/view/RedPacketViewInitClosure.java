package com.rallerel.imgo.redpacket.view;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.init}: runs its body, {@code inflateViews}, with the
 * state the woven method packs, in order: the RedPacketView, context, the join point.
 */
public class RedPacketViewInitClosure extends AroundClosure {
    public RedPacketViewInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.inflateViews((RedPacketView) st[0], (Context) st[1], (JoinPoint) st[2]);
        return null;
    }
}
