/*
 * run reads an LrcView and a join point from state slots 0 and 1, calls clearState and returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs LrcView.clearState under the try-catch aspect.
public class LrcViewInitTask extends aspectinternal.JoinPointInvoker {
    public LrcViewInitTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        LrcView.clearState((LrcView) args1[0], (org.aspectj.lang.JoinPoint) args1[1]);
        return null;
    }
}
