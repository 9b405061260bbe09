/*
 * Around closure that unpacks {BuyTicketCallback, String, JoinPoint} from its constructor array
 * and forwards it to BuyTicketCallback.handleBuyTicketSuccess, ignoring run's argument.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TryLookTextInvocation extends AroundClosure {
    public TryLookTextInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BuyTicketCallback.handleBuyTicketSuccess((BuyTicketCallback) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
