/*
 * Replays VideoClipFragment.handleSubtitleShown, passing the fragment, a SubtitleSettingView and
 * the JoinPoint taken from slots 0 to 2 of the stored array.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.SubtitleSettingView;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoClipFragment.handleSubtitleShown for the woven advice.
public class VideoClipFragmentHandleSubtitleShownCall extends JoinPointInvoker {

    public VideoClipFragmentHandleSubtitleShownCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // A slot holding the wrong type throws ClassCastException before the target runs; a null
        // view passes the cast.
        VideoClipFragment.handleSubtitleShown((VideoClipFragment) this.state[0], (SubtitleSettingView) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
