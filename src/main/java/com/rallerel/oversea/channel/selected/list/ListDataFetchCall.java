/*
 * Closure that returns whatever ShorsListDataManager.copyChannelData gives for the manager in
 * state slot 0.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;

public class ListDataFetchCall extends aspectinternal.AroundClosure {
    public ListDataFetchCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot 1 is the join point; run's own argument array is not read.
        return ShorsListDataManager.copyChannelData((ShorsListDataManager) objArr2[0], (JoinPoint) objArr2[1]);
    }
}
