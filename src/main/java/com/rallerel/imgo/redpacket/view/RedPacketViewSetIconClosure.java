package com.rallerel.imgo.redpacket.view;

import android.content.Context;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketView.setIcon}: runs its body, {@code loadIcon}, with the state
 * the woven method packs, in order: the RedPacketView, context, themeId, resName, the join point.
 */
public class RedPacketViewSetIconClosure extends AroundClosure {
    public RedPacketViewSetIconClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketView.loadIcon((RedPacketView) st[0], (Context) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
