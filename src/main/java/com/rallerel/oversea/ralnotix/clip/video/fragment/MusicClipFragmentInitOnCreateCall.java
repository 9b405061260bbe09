/*
 * Forwards a stored fragment, Bundle and JoinPoint, in that slot order, to
 * MusicClipFragment.initOnCreate when run is called.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import android.os.Bundle;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.initOnCreate for the woven advice.
public class MusicClipFragmentInitOnCreateCall extends JoinPointInvoker {

    public MusicClipFragmentInitOnCreateCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // A null Bundle passes the cast unchanged, while a slot of the wrong type throws
        // ClassCastException here before the target runs.
        MusicClipFragment.initOnCreate((MusicClipFragment) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
