package com.rallerel.oversea.ralnotix;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.VideoClipChooseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment$4.handleClipChoice; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentHandleClipChoiceProceed extends AroundClosure {

    public RalnotixBaseFragmentHandleClipChoiceProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Expected order: the RalnotixBaseFragment$4 instance, the bottom layer, the click
        // params, then the JoinPoint.
        RalnotixBaseFragment$4.handleClipChoice((RalnotixBaseFragment$4) state[0], (RalnotixFeedItem.FeedItem.BottomLayer) state[1], (VideoClipChooseFragment.ClickParams) state[2], (JoinPoint) state[3]);
        return null;
    }


}
