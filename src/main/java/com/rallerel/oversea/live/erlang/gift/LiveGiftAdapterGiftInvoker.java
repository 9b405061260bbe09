/*
 * Replays ErlangLiveGiftAdapter.restoreSelection with the adapter, a GiftListBean, a flag and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftAdapterGiftInvoker extends JoinPointInvoker {
    public LiveGiftAdapterGiftInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The flag in slot 2 is converted with ArgConverter.toBoolean; the GiftListBean in slot 1
        // is cast directly, so a null bean reaches the target as null.
        ErlangLiveGiftAdapter.restoreSelection((ErlangLiveGiftAdapter) this.args[0], (ErlangMgNightLiveGiftEntity.GiftListBean) this.args[1], ArgConverter.toBoolean(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
