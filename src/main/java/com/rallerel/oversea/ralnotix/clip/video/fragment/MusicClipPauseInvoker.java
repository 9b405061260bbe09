/*
 * Calls MusicClipFragment.playCurrentItem with the fragment in slot 0 and the JoinPoint in slot 1.
 * Any Throwable from that call passes out of invoke, which returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipPauseInvoker extends JoinPointInvoker {

    public MusicClipPauseInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.playCurrentItem((MusicClipFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
