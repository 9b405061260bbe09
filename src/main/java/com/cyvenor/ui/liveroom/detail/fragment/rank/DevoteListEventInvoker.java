/*
 * Around closure that replays LiveRankDevoteListFragment.doOnEventMessage for one BaseEvent, using
 * state captured at construction.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 消息 事件执行器
 *
 */
public class DevoteListEventInvoker extends AroundClosure {

    public DevoteListEventInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // State order is fragment, event, join point. run's argument is never read, so the event
        // is fixed when the closure is built.
        LiveRankDevoteListFragment.doOnEventMessage((LiveRankDevoteListFragment) state[0], (BaseEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
