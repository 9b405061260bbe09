/*
 * run reads an LrcView and a join point from state slots 0 and 1, calls stepScroll and returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.stepScroll under the try-catch aspect.
public class LrcViewResetTask extends aspectinternal.JoinPointInvoker {
    public LrcViewResetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        LrcView.stepScroll((LrcView) args1[0], (org.aspectj.lang.JoinPoint) args1[1]);
        return null;
    }
}
