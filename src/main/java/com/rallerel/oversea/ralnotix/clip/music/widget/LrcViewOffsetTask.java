/*
 * run reads an LrcView, two boxed ints and a join point from state slots 0 to 3. It ignores its
 * parameter and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.updateLineAlpha under the try-catch aspect.
public class LrcViewOffsetTask extends aspectinternal.JoinPointInvoker {
    public LrcViewOffsetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        LrcView.updateLineAlpha((LrcView) args1[0], aspectinternal.ArgConverter.unboxInt(args1[1]), aspectinternal.ArgConverter.unboxInt(args1[2]), (org.aspectj.lang.JoinPoint) args1[3]);
        return null;
    }
}
