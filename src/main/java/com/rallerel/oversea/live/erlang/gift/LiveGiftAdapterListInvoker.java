/*
 * Replays ErlangLiveGiftAdapter.bindHolder with six stored values: the adapter, a ViewHelper, an
 * int, a GiftListBean, a raw List and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class LiveGiftAdapterListInvoker extends JoinPointInvoker {
    public LiveGiftAdapterListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 2 becomes the int through ArgConverter.toInt; the List in slot 4 is a raw cast, so
        // its element types are not checked here.
        ErlangLiveGiftAdapter.bindHolder((ErlangLiveGiftAdapter) this.args[0], (ViewHelper) this.args[1], ArgConverter.toInt(this.args[2]), (ErlangMgNightLiveGiftEntity.GiftListBean) this.args[3], (List) this.args[4], (JoinPoint) this.args[5]);
        return null;
    }
}
