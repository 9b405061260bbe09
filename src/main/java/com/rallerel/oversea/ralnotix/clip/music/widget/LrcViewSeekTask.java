/*
 * run reads an LrcView, a boxed long and a join point from state slots 0 to 2, calls updateLine
 * and returns null. Throwables pass out of run.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.updateLine under the try-catch aspect.
public class LrcViewSeekTask extends aspectinternal.JoinPointInvoker {
    public LrcViewSeekTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        LrcView.updateLine((LrcView) args1[0], aspectinternal.ArgConverter.unboxLong(args1[1]), (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
