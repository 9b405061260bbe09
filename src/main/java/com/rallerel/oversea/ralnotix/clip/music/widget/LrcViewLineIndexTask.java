/*
 * run reads an LrcView, a boxed long and a join point from state slots 0 to 2, and returns
 * searchLine's int boxed for the aspect.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.searchLine under the try-catch aspect.
public class LrcViewLineIndexTask extends aspectinternal.JoinPointInvoker {
    public LrcViewLineIndexTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        return aspectinternal.ArgConverter.boxInt(LrcView.searchLine((LrcView) args1[0], aspectinternal.ArgConverter.unboxLong(args1[1]), (org.aspectj.lang.JoinPoint) args1[2]));
    }
}
