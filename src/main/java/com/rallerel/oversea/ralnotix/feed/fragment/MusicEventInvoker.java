package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.clip.PauseCornMusicAction;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixMainFragment$3.handleMusicEvent. The state order observer, action, join point
 * must match what onChanged builds.
 */
public class MusicEventInvoker extends JoinPointInvoker {
    public MusicEventInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        RalnotixMainFragment$3.handleMusicEvent((RalnotixMainFragment$3) this.state[0], (PauseCornMusicAction) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
