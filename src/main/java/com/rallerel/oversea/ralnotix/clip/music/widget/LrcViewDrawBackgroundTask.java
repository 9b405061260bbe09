/*
 * run ignores its parameter and reads an LrcView, a Canvas and a join point from state slots 0 to
 * 2. It returns null, and a wrong slot type throws ClassCastException.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;

// Runs LrcView.drawLines under the try-catch aspect.
public class LrcViewDrawBackgroundTask extends aspectinternal.JoinPointInvoker {
    public LrcViewDrawBackgroundTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        LrcView.drawLines((LrcView) args1[0], (Canvas) args1[1], (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
