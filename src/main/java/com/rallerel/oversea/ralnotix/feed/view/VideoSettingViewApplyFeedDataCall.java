/*
 * Forwards to VideoSettingView.applyFeedData with six slots: view, FeedItem, a boxed long, two
 * boxed booleans and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

public class VideoSettingViewApplyFeedDataCall extends JoinPointInvoker {
    public VideoSettingViewApplyFeedDataCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter unboxes slot 2 as a long and slots 3 and 4 as booleans before the call.
        VideoSettingView.applyFeedData((VideoSettingView)this.args[0], (RalnotixFeedItem.FeedItem)this.args[1], ArgConverter.unboxLong(this.args[2]), ArgConverter.unboxBoolean(this.args[3]), ArgConverter.unboxBoolean(this.args[4]), (JoinPoint)this.args[5]);
        return null;
    }
}
