/*
 * Closure that passes a captured List to ShorsListDataManager.updateLinkDataBeans.
 */
package com.rallerel.oversea.channel.selected.list;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class ListDataLoadCall extends aspectinternal.AroundClosure {
    public ListDataLoadCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        // Slot 1 is a raw List, so element types are not checked here; null is returned since the
        // call yields nothing.
        ShorsListDataManager.updateLinkDataBeans((ShorsListDataManager) objArr2[0], (List) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
