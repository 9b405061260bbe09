/*
 * Invoker behind ErlangLiveGiftData.sendGift. It unpacks the nine slots that sendGift packs and
 * runs sendGiftBody, returning null.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ErlangLiveSendGiftCall extends JoinPointInvoker {
    public ErlangLiveSendGiftCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) {
        Object[] objs = this.args;
        // ArgConverter.intValue turns the boxed coinType, num and count at indices 4, 5 and 7 back
        // into ints. The indices must match sendGift's array.
        ErlangLiveGiftData.sendGiftBody((ErlangLiveGiftData) objs[0], (ErlangMgNightLiveGiftEntity.GiftListBean) objs[1], (String) objs[2],
                (String) objs[3], ArgConverter.intValue(objs[4]), ArgConverter.intValue(objs[5]),
                (String) objs[6], ArgConverter.intValue(objs[7]),
                (JoinPoint) objs[8]);
        return null;
    }
}
