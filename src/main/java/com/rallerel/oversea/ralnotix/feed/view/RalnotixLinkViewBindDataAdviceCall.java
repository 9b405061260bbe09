package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

/**
 * Slots: RalnotixLinkView, the nested VideoItem.LinkData, JoinPoint. A null LinkData passes the
 * cast unchanged.
 */
public class RalnotixLinkViewBindDataAdviceCall extends JoinPointInvoker {
    public RalnotixLinkViewBindDataAdviceCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        RalnotixLinkView.bindDataAdvice((RalnotixLinkView)this.args[0], (RalnotixFeedItem.FeedItem.VideoItem.LinkData)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
