/*
 * Closure that hands a captured List to ShorsListDataManager.replaceAll.
 */
package com.rallerel.oversea.channel.selected.list;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class ListDataUpdateCall extends aspectinternal.AroundClosure {
    public ListDataUpdateCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot order is manager, list, join point; the raw List is passed unchecked and run
        // returns null.
        ShorsListDataManager.replaceAll((ShorsListDataManager) objArr2[0], (List) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
