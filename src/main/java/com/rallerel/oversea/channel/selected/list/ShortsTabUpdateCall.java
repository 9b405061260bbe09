/*
 * Closure that passes a captured ShortsAllListEntity to ShortsTabDataManager.saveTabEntity.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsTabUpdateCall extends aspectinternal.AroundClosure {
    public ShortsTabUpdateCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot order is manager, entity, join point; a differently built state array fails the
        // casts, and run returns null.
        ShortsTabDataManager.saveTabEntity((ShortsTabDataManager) objArr2[0], (ShortsAllListEntity) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
