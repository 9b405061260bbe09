package com.rallerel.oversea.live.erlang.liveroom.utils;

import aspectruntime.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSceneLiveUtils.getGiftEntity}: runs its body,
 * {@code findGiftEntity}, with the state the woven method packs, in order: productId, giftEntries,
 * the join point.
 */
public class GiftEntityCall extends JoinPointInvoker {
    public GiftEntityCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangSceneLiveUtils.findGiftEntity(Conversions.longValue(st[0]), (List) st[1], (JoinPoint) st[2]);
    }
}
