package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original success body of the buy-ticket callback when the around advice proceeds.
public class BuyTicketSuccessCall extends JoinPointInvoker {
    /**
     * The target is the BuyTicketCallback instance, then a String argument, then the JoinPoint.
     */
    public BuyTicketSuccessCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        RemindLayer.BuyTicketCallback.onSuccessBody((RemindLayer.BuyTicketCallback)closureArgs[0], (String)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
