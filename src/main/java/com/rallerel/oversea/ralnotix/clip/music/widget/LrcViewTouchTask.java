/*
 * run reads the gesture listener, a MotionEvent and a join point from state slots 0 to 2 and boxes
 * handleDown's boolean. Its own parameter is unused.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

// Runs LrcView.LrcGestureListener.handleDown under the try-catch aspect.
public class LrcViewTouchTask extends aspectinternal.JoinPointInvoker {
    public LrcViewTouchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcView.LrcGestureListener.handleDown((LrcView.LrcGestureListener) args1[0], (MotionEvent) args1[1], (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
