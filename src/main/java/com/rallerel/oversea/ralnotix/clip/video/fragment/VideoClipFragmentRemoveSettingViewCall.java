/*
 * Replays VideoClipFragment.removeSettingView, reading the fragment and JoinPoint from the
 * inherited state array rather than from run's arguments.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoClipFragment.removeSettingView for the woven advice.
public class VideoClipFragmentRemoveSettingViewCall extends JoinPointInvoker {

    public VideoClipFragmentRemoveSettingViewCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        VideoClipFragment.removeSettingView((VideoClipFragment) this.state[0], (JoinPoint) this.state[1]);

        // Any result of the target is not used, so run returns null.
        return null;
    }
}
