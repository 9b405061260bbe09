/*
 * Closure that runs ShorsListDataManager.areBeansEqual on two DataBean values from its state and
 * returns the boolean result.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ListDataDiffCall extends aspectinternal.AroundClosure {
    public ListDataDiffCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // Slot order is manager, first bean, second bean, join point; the primitive result goes
        // through Conversions.booleanObject because run returns Object.
        return aspectinternal.Conversions.booleanObject(ShorsListDataManager.areBeansEqual((ShorsListDataManager) objArr2[0], (ChannelListEntity.DataBean) objArr2[1], (ChannelListEntity.DataBean) objArr2[2], (JoinPoint) objArr2[3]));
    }
}
