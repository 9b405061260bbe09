/*
 * Closure that returns ShortsTabDataManager.getItems for the manager in state slot 0.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;

public class ShortsTabQueryCall extends aspectinternal.AroundClosure {
    public ShortsTabQueryCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot 1 holds the join point; run's own argument is not used.
        return ShortsTabDataManager.getItems((ShortsTabDataManager) objArr2[0], (JoinPoint) objArr2[1]);
    }
}
