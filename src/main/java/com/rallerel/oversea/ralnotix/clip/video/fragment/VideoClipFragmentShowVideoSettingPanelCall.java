/*
 * Replays VideoClipFragment.showVideoSettingPanel from a two-slot array: the fragment first, then
 * the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoClipFragment.showVideoSettingPanel for the woven advice.
public class VideoClipFragmentShowVideoSettingPanelCall extends JoinPointInvoker {

    public VideoClipFragmentShowVideoSettingPanelCall(Object[] value) {
        super(value);
    }

    /**
     * The throws clause passes any Throwable from the target to the caller with no handling here.
     */
    @Override
    public Object run(Object[] values) throws Throwable {
        VideoClipFragment.showVideoSettingPanel((VideoClipFragment) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
