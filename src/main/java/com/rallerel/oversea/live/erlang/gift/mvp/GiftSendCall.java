package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GiftSendCall extends AroundClosure {
    public GiftSendCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
         // Each slot of this.state is cast by position, so the array order must match
         // sendGiftAroundBody's parameters or the casts fail at run time.
         ErlangLiveGiftPresenter.sendGiftAroundBody((ErlangLiveGiftPresenter)this.state[0], (ErlangMgNightLiveGiftEntity.GiftListBean)this.state[1], (String)this.state[2], (String)this.state[3], Conversions.intValue(this.state[4]), Conversions.intValue(this.state[5]), (String)this.state[6], Conversions.intValue(this.state[7]), (JoinPoint)this.state[8]);
         return null;
    }
}
