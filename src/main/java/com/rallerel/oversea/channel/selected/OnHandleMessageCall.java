/*
 * Lets an AspectJ around advice run the onHandleMessage body of SelectedFragment for an Android
 * Message kept in a saved argument array.
 */
package com.rallerel.oversea.channel.selected;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnHandleMessageCall extends JoinPointInvoker {
    public OnHandleMessageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // Slot 1 must hold the android.os.Message and slot 2 the JoinPoint; run returns null.
        SelectedFragment.onHandleMessage_aroundBody2((SelectedFragment)args2[0], (Message)args2[1], (JoinPoint)args2[2]);
        return null;
    }
}
