/*
 * Defers RalnotixVideoInfoView.handleUnselectJp with four stored slots: the view, a VideoItem, a
 * boxed boolean and the JoinPoint. Invoke unboxes the flag and lets any Throwable from the call
 * pass through.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class VideoInfoViewHandleUnselectJpCall extends JoinPointInvoker {
    public VideoInfoViewHandleUnselectJpCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] builderArgs = this.args;
        RalnotixVideoInfoView view = (RalnotixVideoInfoView)builderArgs[0];
        RalnotixFeedItem.FeedItem.VideoItem videoItem = (RalnotixFeedItem.FeedItem.VideoItem)builderArgs[1];
        // The flag is only unboxed from slot 2 here; what it controls is decided inside
        // handleUnselectJp.
        boolean flag = ArgConverter.unboxBoolean(builderArgs[2]);
        RalnotixVideoInfoView.handleUnselectJp(view, videoItem, flag, (JoinPoint)builderArgs[3]);
        return null;
    }
}
