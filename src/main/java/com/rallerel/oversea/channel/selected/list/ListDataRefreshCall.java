/*
 * Closure that invokes ShorsListDataManager.doNothing on the manager in state slot 0.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;

public class ListDataRefreshCall extends aspectinternal.AroundClosure {
    public ListDataRefreshCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot 1 is the join point; the closure returns null whatever the call does.
        ShorsListDataManager.doNothing((ShorsListDataManager) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
