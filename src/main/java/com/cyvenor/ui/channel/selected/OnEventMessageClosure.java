package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.mgevent.base.BaseEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.onEventMessage}: runs its body,
 * {@code onEventMessage_aroundBody30}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, baseEvent, the join point.
 */
public class OnEventMessageClosure extends AroundClosure {
    public OnEventMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onEventMessage_aroundBody30((ChannelIndexFragment) st[0], (BaseEvent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
