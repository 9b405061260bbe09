/*
 * Calls MusicClipFragment.refreshFeedItems with the fragment in slot 0 and the JoinPoint in slot
 * 1. Any Throwable from that call passes out of invoke.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MusicClipCloseInvoker extends JoinPointInvoker {

    public MusicClipCloseInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.refreshFeedItems((MusicClipFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
