package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aspect.JoinPointInvoker;

import player.message.RalnotixMessage;

import org.aspectj.lang.JoinPoint;

// Runs the original body of MusicClipFragment.handleRalnotixEvent for the woven advice.
public class MusicClipFragmentHandleRalnotixEventCall extends JoinPointInvoker {

    public MusicClipFragmentHandleRalnotixEventCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        // Slot 1 must hold a RalnotixMessage. A null message passes the cast, so handling null
        // is left to the target.
        MusicClipFragment.handleRalnotixEvent((MusicClipFragment) this.state[0], (RalnotixMessage) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
