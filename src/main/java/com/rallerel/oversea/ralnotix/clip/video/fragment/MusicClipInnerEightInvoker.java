/*
 * Calls the static handlePlayStatus on MusicClipFragment.AnonymousClass8 with that inner instance
 * in slot 0, a FeedItemHolder in slot 1 and the JoinPoint in slot 2. Invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;

import org.aspectj.lang.JoinPoint;

public class MusicClipInnerEightInvoker extends JoinPointInvoker {

    public MusicClipInnerEightInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.AnonymousClass8.handlePlayStatus((MusicClipFragment.AnonymousClass8) this.args[0], (FeedItemHolder) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
