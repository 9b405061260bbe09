package com.rallerel.oversea.ralnotix;

import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBaseFragment.showClipChooser; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentShowClipChooserProceed extends AroundClosure {

    public RalnotixBaseFragmentShowClipChooserProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Elements 1 and 2 go through Conversions.intValue and element 4 through Conversions.booleanValue; the rest are
        // cast, ending with the JoinPoint.
        RalnotixBaseFragment.showClipChooser((RalnotixBaseFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (RalnotixFeedItem.FeedItem) state[3], Conversions.booleanValue(state[4]), (VideoClipDataManager) state[5], (JoinPoint) state[6]);
        return null;
    }


}
