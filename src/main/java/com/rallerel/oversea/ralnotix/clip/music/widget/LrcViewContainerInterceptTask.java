/*
 * Adapts the array built in onInterceptTouchEvent. run ignores its own parameter, reads the
 * container, event and join point from state slots 0 to 2, and boxes interceptTouch's boolean.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.MotionEvent;

// Runs LrcViewContainer.interceptTouch under the try-catch aspect.
public class LrcViewContainerInterceptTask extends aspectinternal.JoinPointInvoker {
    public LrcViewContainerInterceptTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcViewContainer.interceptTouch((LrcViewContainer) args1[0], (MotionEvent) args1[1], (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
