/*
 * Replays MusicClipFragment.maybeFirstRequest with the fragment from slot 0 and the JoinPoint from
 * slot 1 of the stored array.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.maybeFirstRequest for the woven advice.
public class MusicClipFragmentMaybeFirstRequestCall extends JoinPointInvoker {

    public MusicClipFragmentMaybeFirstRequestCall(Object[] value) {
        super(value);
    }

    /**
     * The throws clause lets anything the target throws reach the caller as is, since run catches
     * nothing.
     */
    @Override
    public Object run(Object[] values) throws Throwable {
        MusicClipFragment.maybeFirstRequest((MusicClipFragment) this.state[0], (JoinPoint) this.state[1]);

        return null;
    }
}
