/*
 * Forwards three state slots (a VideoClipChooseDataManager$1 instance, a RalnotixFeedItem and the
 * join point) to the static applySuccess method and returns null.
 */
package com.rallerel.oversea.ralnotix.clip.video.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

public class ChooseSuccessCall extends weaving.JoinPointInvoker {
    public ChooseSuccessCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VideoClipChooseDataManager$1.applySuccess((VideoClipChooseDataManager$1) state[0], (RalnotixFeedItem) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
