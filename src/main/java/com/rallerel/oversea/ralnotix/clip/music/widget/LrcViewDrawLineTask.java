/*
 * run reads five state slots: an LrcView, a Canvas, a StaticLayout, a boxed float unboxed by
 * ArgConverter, and the join point. Its parameter is unused and it always returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.graphics.Canvas;
import android.text.StaticLayout;

// Runs LrcView.drawLayout under the try-catch aspect.
public class LrcViewDrawLineTask extends aspectinternal.JoinPointInvoker {
    public LrcViewDrawLineTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        LrcView.drawLayout((LrcView) args1[0], (Canvas) args1[1], (StaticLayout) args1[2], aspectinternal.ArgConverter.unboxFloat(args1[3]), (org.aspectj.lang.JoinPoint) args1[4]);
        return null;
    }
}
