/*
 * AspectJ around-closure that calls AudioLiveRoomActivity.onKeyEvent with its packed state: the
 * activity, the converted second slot, the KeyEvent, then the JoinPoint.
 */
package com.cyvenor.ui.audioroom.main;

import android.view.KeyEvent;

public class ActivityKeyEventClosure extends org.aspectj.runtime.internal.AroundClosure {
    public ActivityKeyEventClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] paramArgs) {
        boolean handled = AudioLiveRoomActivity.onKeyEvent((AudioLiveRoomActivity) state[0],
                org.aspectj.runtime.internal.Conversions.a(state[1]), (KeyEvent) state[2],
                (org.aspectj.lang.JoinPoint) state[3]);
        // onKeyEvent returns a primitive boolean, so it is boxed here because run must return an
        // Object.
        return org.aspectj.runtime.internal.Conversions.booleanObject(handled);
    }
}
