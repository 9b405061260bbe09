/*
 * Runs ImgoLoginActivity.AnonymousClass2.handleTouch with the listener, View, MotionEvent and
 * JoinPoint held in state slots 0 to 3, and passes the result through ArgConverter.box so it can
 * be returned as Object.
 */
package com.rallerel.oversea.login.main;

import android.view.MotionEvent;
import android.view.View;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityTouchGetCall extends JoinPointInvoker {
    public ActivityTouchGetCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginActivity.AnonymousClass2.handleTouch((ImgoLoginActivity.AnonymousClass2) state[0], (View) state[1], (MotionEvent) state[2], (JoinPoint) state[3]));
    }
}
