/*
 * Defers ErlangLiveGiftFragment$1.onTouch with a View and a MotionEvent and returns its result.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.MotionEvent;
import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentTouchInvoker extends JoinPointInvoker {
    public LiveGiftFragmentTouchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots 1 and 2 hold the touched View and the MotionEvent; ArgConverter.toObject converts
        // the result so invoke can return it as Object.
        return ArgConverter.toObject(ErlangLiveGiftFragment$1.onTouch((ErlangLiveGiftFragment$1) this.args[0], (View) this.args[1], (MotionEvent) this.args[2], (JoinPoint) this.args[3]));
    }
}
