package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlMsgDispatcher.msgShowPortSubtitle}: runs its body,
 * {@code dispatchPortraitSubtitle}, with the state the woven method packs, in order: the
 * ControlMsgDispatcher, the join point.
 */
public class ControlMsgDispatcherSubtitleClosure extends AroundClosure {
    public ControlMsgDispatcherSubtitleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlMsgDispatcher.dispatchPortraitSubtitle((ControlMsgDispatcher) st[0], (JoinPoint) st[1]);
        return null;
    }
}
