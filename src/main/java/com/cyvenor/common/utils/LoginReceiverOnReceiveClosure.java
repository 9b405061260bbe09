/*
 * Around-advice closure for LoginReceiver.onReceive. Its state is {receiver, context, intent,
 * joinPoint} in the order onReceive builds it, and run passes these to LoginReceiver.doOnReceive
 * and returns null.
 */
package com.cyvenor.common.utils;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginReceiverOnReceiveClosure extends AroundClosure {
    public LoginReceiverOnReceiveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.LoginReceiver.doOnReceive((IReaderUtils.LoginReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
