package com.rallerel.oversea.ralnotix;

import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.showClipChooser; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentShowClipChooserProceed extends b80.a_2 {

    public RalnotixBaseFragmentShowClipChooserProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Elements 1 and 2 go through b80.e_2.l and element 4 through b80.e_2.b; the rest are
        // cast, ending with the JoinPoint.
        RalnotixBaseFragment.showClipChooser((RalnotixBaseFragment) a[0], b80.e_2.l(a[1]), b80.e_2.l(a[2]), (RalnotixFeedItem.FeedItem) a[3], b80.e_2.b(a[4]), (VideoClipDataManager) a[5], (JoinPoint) a[6]);
        return null;
    }


}
