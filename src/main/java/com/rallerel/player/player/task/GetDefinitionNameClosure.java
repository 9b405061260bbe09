package com.rallerel.player.player.task;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerOfflineTask.getDefinitionName}: runs its body,
 * {@code doGetDefinitionName}, with the state the woven method packs, in order: the
 * PlayerOfflineTask, definition, the join point.
 */
public class GetDefinitionNameClosure extends AroundClosure {
    public GetDefinitionNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerOfflineTask.doGetDefinitionName((PlayerOfflineTask) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
    }
}
