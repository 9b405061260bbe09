/*
 * Defers RalnotixVideoInfoView.bindVideoItem. The stored array holds the view, the nested
 * RalnotixFeedItem.FeedItem.VideoItem to bind and the JoinPoint, forwarded in that order.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewBindVideoItemCall extends JoinPointInvoker {
    public VideoInfoViewBindVideoItemCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        RalnotixVideoInfoView view = (RalnotixVideoInfoView)builderArgs[0];
        // Slot 1 must be the nested VideoItem type or null; any other feed item class fails the
        // cast.
        RalnotixFeedItem.FeedItem.VideoItem videoItem = (RalnotixFeedItem.FeedItem.VideoItem)builderArgs[1];
        RalnotixVideoInfoView.bindVideoItem(view, videoItem, (JoinPoint)builderArgs[2]);
        return null;
    }
}
