/*
 * Wraps a call to ShorsListDataManager.saveEntityAndSort as an AspectJ around closure, so advice
 * can run it later.
 */
package com.rallerel.oversea.channel.selected.list;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ListChannelItemCall extends aspectinternal.AroundClosure {
    public ListChannelItemCall(Object[] objArr) {
        super(objArr);
    }

    @Override // aspectinternal.AroundClosure
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        // State holds the manager, entity and join point in that order; any other layout fails the
        // casts with ClassCastException.
        ShorsListDataManager.saveEntityAndSort((ShorsListDataManager) objArr2[0], (ChannelListEntity) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
