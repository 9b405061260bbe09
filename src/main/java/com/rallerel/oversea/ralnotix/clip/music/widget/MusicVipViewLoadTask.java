/*
 * run reads a MusicVipView and a join point from state slots 0 and 1, calls showDefaultViews and
 * returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

// Runs MusicVipView.showDefaultViews under the try-catch aspect.
public class MusicVipViewLoadTask extends aspectinternal.JoinPointInvoker {
    public MusicVipViewLoadTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        MusicVipView.showDefaultViews((MusicVipView) args1[0], (org.aspectj.lang.JoinPoint) args1[1]);
        return null;
    }
}
