/*
 * run reads a MusicVipView, a View and a join point from state slots 0 to 2, calls
 * addViewToContainer and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.View;

// Runs MusicVipView.addViewToContainer under the try-catch aspect.
public class MusicVipViewShowTask extends aspectinternal.JoinPointInvoker {
    public MusicVipViewShowTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        MusicVipView.addViewToContainer((MusicVipView) args1[0], (View) args1[1], (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
