/*
 * Forwards to MainFragment.AnonymousClass2.handleChannelPopEvent with state[0] as that nested
 * instance, state[1] as the PopupEvents value and state[2] as the JoinPoint. Exceptions from the
 * call propagate out of run.
 */
package com.rallerel.oversea.main;

import app.events.PopupEvents;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentChannelPopEventInvoker extends JoinPointInvoker {
    public MainFragmentChannelPopEventInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment.AnonymousClass2.handleChannelPopEvent((MainFragment.AnonymousClass2) state[0], (PopupEvents) state[1], (JoinPoint) state[2]);
        return null;
    }
}
