/*
 * Deferred call that runs ErlangLandGiftAdapter.setSelectedGift with the stored gift and returns
 * null.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class NotifySelectCall extends AroundClosure {
    
    public NotifySelectCall(Object[] objects) {
        super(objects);
    }
    
    @Override
    public Object run(Object[] values) {
        // state order is adapter, gift, join point; the run argument is ignored.
        Object[] args = this.state;
        ErlangLandGiftAdapter.setSelectedGift((ErlangLandGiftAdapter)args[0], (ErlangPackageGiftEntity.Gift)args[1], (org.aspectj.lang.JoinPoint)args[2]);
        return null;
    }
}
