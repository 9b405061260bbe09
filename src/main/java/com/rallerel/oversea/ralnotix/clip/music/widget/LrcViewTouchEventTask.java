/*
 * run reads an LrcView, a MotionEvent and a join point from state slots 0 to 2 and boxes
 * handleTouch's boolean. Its own parameter is unused.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

// Runs LrcView.handleTouch under the try-catch aspect.
public class LrcViewTouchEventTask extends aspectinternal.JoinPointInvoker {
    public LrcViewTouchEventTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcView.handleTouch((LrcView) args1[0], (MotionEvent) args1[1], (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
