/*
 * AspectJ around closure whose run casts its state to a MainFragment, an Android Message and a
 * join point, calls MainFragment.a and returns null.
 */
package com.cyvenor.ui.main;

import android.os.Message;

public class HandleMessageClosure extends org.aspectj.runtime.internal.AroundClosure {
    public HandleMessageClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.a((MainFragment) state[0], (Message) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
