/*
 * Around closure that forwards seven packed slots to BuyTicketCallback.handleBuyTicketFailed: the
 * callback, two strings, slots 2 and 3 through Conversions.l, a Throwable and the JoinPoint, in
 * constructor-array order.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class BuyTicketFailedInvocation extends AroundClosure {
    public BuyTicketFailedInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BuyTicketCallback.handleBuyTicketFailed((BuyTicketCallback) state[0], (String) state[1], Conversions.l(state[2]), Conversions.l(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
