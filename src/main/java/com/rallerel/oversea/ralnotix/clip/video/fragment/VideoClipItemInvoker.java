/*
 * Calls VideoClipFragment.applyPlayStatus with the fragment, a FeedItemHolder in slot 1 and the
 * JoinPoint in slot 2. The invoke parameter is not read, and invoke returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;

import org.aspectj.lang.JoinPoint;

public class VideoClipItemInvoker extends JoinPointInvoker {

    public VideoClipItemInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        VideoClipFragment.applyPlayStatus((VideoClipFragment) this.args[0], (FeedItemHolder) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
