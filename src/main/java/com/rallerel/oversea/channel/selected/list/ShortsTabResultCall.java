/*
 * Closure that returns ShortsTabDataManager.checkEmpty's result for the captured manager.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;

public class ShortsTabResultCall extends aspectinternal.AroundClosure {
    public ShortsTabResultCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slots are manager then join point; the boolean is turned into an Object because run
        // returns Object.
        return aspectinternal.Conversions.booleanObject(ShortsTabDataManager.checkEmpty((ShortsTabDataManager) objArr2[0], (JoinPoint) objArr2[1]));
    }
}
