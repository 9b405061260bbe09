/*
 * run reads an LrcView, a boxed int, a boxed long and a join point from state slots 0 to 3, calls
 * animateToOffset and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.animateToOffset under the try-catch aspect.
public class LrcViewUpdateTask extends aspectinternal.JoinPointInvoker {
    public LrcViewUpdateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        LrcView.animateToOffset((LrcView) args1[0], aspectinternal.ArgConverter.unboxInt(args1[1]), aspectinternal.ArgConverter.unboxLong(args1[2]), (org.aspectj.lang.JoinPoint) args1[3]);
        return null;
    }
}
