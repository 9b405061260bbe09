package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BuyTicketCallback.success}: runs its body, {@code successBody}, with
 * the state the woven method packs, in order: the BuyTicketCallback, result, the join point.
 */
public class BuyTicketSuccessWrapper extends JoinPointInvoker {
    public BuyTicketSuccessWrapper(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BuyTicketCallback.successBody((BuyTicketCallback) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
