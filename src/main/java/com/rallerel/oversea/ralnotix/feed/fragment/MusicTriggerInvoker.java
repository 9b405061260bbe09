package com.rallerel.oversea.ralnotix.feed.fragment;

import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.init.ShareTriggerEvent;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixMainFragment$11.handleTriggerEvent with observer, event and join point, in the
 * order that onChanged builds them.
 */
public class MusicTriggerInvoker extends JoinPointInvoker {
    public MusicTriggerInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainFragment$11.handleTriggerEvent((RalnotixMainFragment$11) this.state[0], (ShareTriggerEvent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
