/*
 * run reads six state slots: the gesture listener, two MotionEvents, two boxed floats unboxed by
 * ArgConverter, and the join point. It then boxes handleScroll's boolean; its own parameter is
 * unused.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

// Runs LrcView.LrcGestureListener.handleScroll under the try-catch aspect.
public class LrcViewFlingTask extends aspectinternal.JoinPointInvoker {
    public LrcViewFlingTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcView.LrcGestureListener.handleScroll((LrcView.LrcGestureListener) args1[0], (MotionEvent) args1[1], (MotionEvent) args1[2], aspectinternal.ArgConverter.unboxFloat(args1[3]), aspectinternal.ArgConverter.unboxFloat(args1[4]), (org.aspectj.lang.JoinPoint) args1[5]));
    }
}
