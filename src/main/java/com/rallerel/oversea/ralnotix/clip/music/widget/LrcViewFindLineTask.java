/*
 * run reads an LrcView, a boxed int and a join point from state slots 0 to 2, and returns
 * computeLineOffset's float boxed for the aspect.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.computeLineOffset under the try-catch aspect.
public class LrcViewFindLineTask extends aspectinternal.JoinPointInvoker {
    public LrcViewFindLineTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxFloat(LrcView.computeLineOffset((LrcView) args1[0], aspectinternal.ArgConverter.unboxInt(args1[1]), (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
