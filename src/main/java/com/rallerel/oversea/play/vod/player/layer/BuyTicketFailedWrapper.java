package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BuyTicketCallback.failed}: runs its body, {@code failedBody}, with the
 * state the woven method packs, in order: the BuyTicketCallback, result, httpStatus, code, info,
 * e, the join point.
 */
public class BuyTicketFailedWrapper extends JoinPointInvoker {
    public BuyTicketFailedWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BuyTicketCallback.failedBody((BuyTicketCallback) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
