/*
 * run unpacks an LrcView, a Canvas and a join point from state slots 0 to 2 and boxes
 * drawEmptyLayout's boolean. Any Throwable raised there passes out of run.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;

// Runs LrcView.drawEmptyLayout under the try-catch aspect.
public class LrcViewDrawTask extends aspectinternal.JoinPointInvoker {
    public LrcViewDrawTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxBoolean(LrcView.drawEmptyLayout((LrcView) args1[0], (Canvas) args1[1], (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
