/*
 * Around closure that replays LiveRankStarListFragment.doOnEventMessage for the BaseEvent captured
 * with it.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 消息 事件执行器
 *
 */
public class RankStarListEventInvoker extends AroundClosure {

    public RankStarListEventInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // State order is fragment, event, join point; the event cannot be swapped through run's
        // argument.
        LiveRankStarListFragment.doOnEventMessage((LiveRankStarListFragment) state[0], (BaseEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
