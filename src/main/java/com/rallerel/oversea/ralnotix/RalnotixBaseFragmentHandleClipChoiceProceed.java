package com.rallerel.oversea.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.VideoClipChooseFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment$4.handleClipChoice; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentHandleClipChoiceProceed extends b80.a_2 {

    public RalnotixBaseFragmentHandleClipChoiceProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Expected order: the RalnotixBaseFragment$4 instance, the bottom layer, the click
        // params, then the JoinPoint.
        RalnotixBaseFragment$4.handleClipChoice((RalnotixBaseFragment$4) a[0], (RalnotixFeedItem.FeedItem.BottomLayer) a[1], (VideoClipChooseFragment.ClickParams) a[2], (JoinPoint) a[3]);
        return null;
    }


}
