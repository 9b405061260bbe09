package com.rallerel.oversea.ralnotix;

import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixBaseFragment.showClipChooser; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentShowClipChooserProceed extends AroundClosure {

    public RalnotixBaseFragmentShowClipChooserProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Elements 1 and 2 go through b80.e_2.l and element 4 through b80.e_2.b; the rest are
        // cast, ending with the JoinPoint.
        RalnotixBaseFragment.showClipChooser((RalnotixBaseFragment) state[0], b80.e_2.l(state[1]), b80.e_2.l(state[2]), (RalnotixFeedItem.FeedItem) state[3], b80.e_2.b(state[4]), (VideoClipDataManager) state[5], (JoinPoint) state[6]);
        return null;
    }


}
