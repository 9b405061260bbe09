/*
 * Closure that the try-catch aspect runs for MainFragment$2.onChanged: run casts state slots 0 to
 * 2 back to observer, event and join point, then calls handleChanged.
 */
package com.rallerel.oversea.main;

import msg.ChannelPopEvent;

import org.aspectj.lang.JoinPoint;

import internal.AdviceBase;

public class ChannelPopEventAction  extends AdviceBase {

    public ChannelPopEventAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment$2.handleChanged(((MainFragment$2) state[0]), ((ChannelPopEvent) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
