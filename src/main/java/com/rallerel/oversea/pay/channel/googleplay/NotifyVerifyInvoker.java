/*
 * Calls NotifyCallback.notifyVerifyBody with the callback, the GoogleNotify and the AspectJ
 * JoinPoint from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class NotifyVerifyInvoker extends AdviceBase {
    public NotifyVerifyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        // A slot that holds another type makes its cast throw ClassCastException.
        GooglePayManager.NotifyCallback.notifyVerifyBody(
                (GooglePayManager.NotifyCallback) getArg[0],
                (GoogleNotify) getArg[1],
                (JoinPoint) getArg[2]);
        return null;
    }
}
