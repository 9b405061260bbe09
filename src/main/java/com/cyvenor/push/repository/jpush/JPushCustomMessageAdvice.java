/*
 * An AspectJ AroundClosure. When run, it passes the captured receiver, Context, CustomMessage and
 * JoinPoint, in that order from state, to JPushMsgReceiver.customMessageAroundBody, ignores run's
 * own arguments, and returns null.
 */
package com.cyvenor.push.repository.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JPushCustomMessageAdvice extends AroundClosure {

    public JPushCustomMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        JPushMsgReceiver.customMessageAroundBody((JPushMsgReceiver) state[0],
                (Context) state[1],
                (CustomMessage) state[2],
                (JoinPoint) state[3]);
        return null;
    }

}
