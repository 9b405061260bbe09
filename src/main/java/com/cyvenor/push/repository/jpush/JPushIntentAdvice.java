/*
 * An AspectJ AroundClosure. Its run method passes the stored receiver, Context, Intent and
 * JoinPoint, taken from state in that order, to JPushMsgReceiver.intentAroundBody, and it always
 * returns null.
 */
package com.cyvenor.push.repository.jpush;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JPushIntentAdvice extends AroundClosure {

    public JPushIntentAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JPushMsgReceiver.intentAroundBody((JPushMsgReceiver) state[0],
                (Context) state[1],
                (Intent) state[2],
                (JoinPoint) state[3]);
        return null;
    }

}
