package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

import y00.a_2;
import y00.e_2;

public class GiftSendCall extends a_2 {
    public GiftSendCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
         // Each slot of this.a is cast by position, so the array order must match
         // sendGiftAroundBody's parameters or the casts fail at run time.
         ErlangLiveGiftPresenter.sendGiftAroundBody((ErlangLiveGiftPresenter)this.a[0], (ErlangMgNightLiveGiftEntity.GiftListBean)this.a[1], (String)this.a[2], (String)this.a[3], e_2.l(this.a[4]), e_2.l(this.a[5]), (String)this.a[6], e_2.l(this.a[7]), (JoinPoint)this.a[8]);
         return null;
    }
}
