/*
 * Calls GooglePayManager.queryDetailsNow with the manager in slot 0 and the AspectJ JoinPoint in
 * slot 1 of the inherited state array, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ConnectInvoker extends AdviceBase {
    public ConnectInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        GooglePayManager.queryDetailsNow(
                (GooglePayManager) getArg[0],
                (JoinPoint) getArg[1]);
        return null;
    }
}
