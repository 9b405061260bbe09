package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerOfflineTask.addPrefix}: runs its body, {@code doAddPrefix}, with
 * the state the woven method packs, in order: the PlayerOfflineTask, origin, the join point.
 */
public class AddPrefixClosure extends AroundClosure {
    public AddPrefixClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerOfflineTask.doAddPrefix((PlayerOfflineTask) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
