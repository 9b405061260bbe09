/*
 * Adapts the array built in onTouchEvent. run ignores its own parameter, reads the container,
 * event and join point from state slots 0 to 2, and boxes handleTouch's result, which is always
 * true.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

// Runs LrcViewContainer.handleTouch under the try-catch aspect.
public class LrcViewContainerTouchTask extends aspectinternal.JoinPointInvoker {
    public LrcViewContainerTouchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcViewContainer.handleTouch((LrcViewContainer) args1[0], (MotionEvent) args1[1], (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
