package com.rallerel.oversea.live.erlang.gift;

import android.app.Activity;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftToastInvoker extends AroundClosure {
    public ErlangLiveGiftToastInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 2 must hold the activity, the result toast and the JoinPoint in that order; run
        // always returns null.
        ErlangLiveGiftToastUtil.displayToast((Activity) state[0], (ErlangLiveSendGiftResultEntity.ResultToast) state[1], (JoinPoint) state[2]);
        return null;
    }
}
