package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerOfflineTask.playLocalVideo}: runs its body,
 * {@code doPlayLocalVideo}, with the state the woven method packs, in order: the
 * PlayerOfflineTask, the join point.
 */
public class PlayLocalVideoClosure extends AroundClosure {
    public PlayLocalVideoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerOfflineTask.doPlayLocalVideo((PlayerOfflineTask) st[0], (JoinPoint) st[1]);
        return null;
    }
}
