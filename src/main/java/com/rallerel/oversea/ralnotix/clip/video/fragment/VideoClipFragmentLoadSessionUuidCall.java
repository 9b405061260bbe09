/*
 * Replays VideoClipFragment.loadSessionUuid from a two-slot array holding the fragment and the
 * JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoClipFragment.loadSessionUuid for the woven advice.
public class VideoClipFragmentLoadSessionUuidCall extends JoinPointInvoker {

    public VideoClipFragmentLoadSessionUuidCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 0 supplies the fragment and slot 1 the JoinPoint; the values argument is not read.
        VideoClipFragment.loadSessionUuid((VideoClipFragment) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
