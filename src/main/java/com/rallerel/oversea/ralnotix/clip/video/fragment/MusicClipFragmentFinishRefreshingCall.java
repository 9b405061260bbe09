/*
 * Replays MusicClipFragment.finishRefreshing from a three-slot array: the fragment, a flag
 * converted by ArgConverter.toBoolean, and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.finishRefreshing for the woven advice.
public class MusicClipFragmentFinishRefreshingCall extends JoinPointInvoker {

    public MusicClipFragmentFinishRefreshingCall(Object[] value) {
        super(value);
    }

    /**
     * The values argument is ignored; every argument comes from the inherited state array.
     */
    @Override
    public Object run(Object[] values) {
        MusicClipFragment.finishRefreshing((MusicClipFragment) this.state[0], ArgConverter.toBoolean(this.state[1]), (JoinPoint) this.state[2]);

        return null;
    }
}
