/*
 * Deferred call for the public notifyAllAdapter(Gift) that runs selectGift, which stores the gift
 * and refreshes all pages.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import org.aspectj.runtime.internal.AroundClosure;

public class SelectGiftCall extends AroundClosure {
    
    public SelectGiftCall(Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(Object[] values) {
        // state order is adapter, gift, join point.
        Object[] value = this.state;
        ErlangPortGiftVpAdapter.selectGift((ErlangPortGiftVpAdapter)value[0], (ErlangPackageGiftEntity.Gift)value[1], (org.aspectj.lang.JoinPoint)value[2]);
        return null;
    }
}
