/*
 * Holds a four-slot argument array and replays MusicClipFragment.finishRefreshState from it when
 * run is called, with the fragment in slot 0 and the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.finishRefreshState for the woven advice.
public class MusicClipFragmentFinishRefreshStateCall extends JoinPointInvoker {

    public MusicClipFragmentFinishRefreshStateCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        MusicClipFragment.finishRefreshState((MusicClipFragment) this.state[0], ArgConverter.toBoolean(this.state[1]), ArgConverter.toBoolean(this.state[2]), (JoinPoint) this.state[3]);

        // Any result of the target is not used, so run returns null.
        return null;
    }
}
