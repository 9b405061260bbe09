package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayRecordActivity.startFirstPlayRecord}: runs its body,
 * {@code startFirstPlayRecordAdvice}, with the state the woven method packs, in order: the
 * PlayRecordActivity, the join point.
 */
public class StartFirstPlayRecordClosure extends AroundClosure {
    public StartFirstPlayRecordClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordActivity.startFirstPlayRecordAdvice((PlayRecordActivity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
