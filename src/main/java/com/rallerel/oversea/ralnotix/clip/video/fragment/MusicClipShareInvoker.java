/*
 * Calls MusicClipFragment.shareFeedItem with the fragment, a RalnotixFeedItem.FeedItem.ShareInfo
 * in slot 1 and the JoinPoint in slot 2. The invoke parameter is not read, and invoke returns
 * null.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class MusicClipShareInvoker extends JoinPointInvoker {

    public MusicClipShareInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        MusicClipFragment.shareFeedItem((MusicClipFragment) this.args[0], (RalnotixFeedItem.FeedItem.ShareInfo) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
