/*
 * Closure that returns ShorsListDataManager.checkEmpty's answer for the captured manager.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;

public class ListDataResultCall extends aspectinternal.AroundClosure {
    public ListDataResultCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slots are manager then join point; the primitive boolean is turned into an Object
        // because run must return one.
        return aspectinternal.Conversions.booleanObject(ShorsListDataManager.checkEmpty((ShorsListDataManager) objArr2[0], (JoinPoint) objArr2[1]));
    }
}
