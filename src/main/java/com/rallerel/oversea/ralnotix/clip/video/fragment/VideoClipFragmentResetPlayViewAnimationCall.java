/*
 * Replays VideoClipFragment.resetPlayViewAnimation with the fragment from slot 0 and the JoinPoint
 * from slot 1.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of VideoClipFragment.resetPlayViewAnimation for the woven advice.
public class VideoClipFragmentResetPlayViewAnimationCall extends JoinPointInvoker {

    public VideoClipFragmentResetPlayViewAnimationCall(Object[] value) {
        super(value);
    }

    /**
     * Run has no throws clause, so only unchecked exceptions from the target can leave it.
     */
    @Override
    public Object run(Object[] values) {
        VideoClipFragment.resetPlayViewAnimation((VideoClipFragment) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
