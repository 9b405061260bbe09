/*
 * Calls GooglePayManager.showLoadingDialogBody with the manager in state slot 0 and the AspectJ
 * JoinPoint in slot 1, and returns null to the caller.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class DisconnectInvoker extends AdviceBase {
    public DisconnectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        GooglePayManager.showLoadingDialogBody(
                (GooglePayManager) getArg[0],
                (JoinPoint) getArg[1]);
        return null;
    }
}
