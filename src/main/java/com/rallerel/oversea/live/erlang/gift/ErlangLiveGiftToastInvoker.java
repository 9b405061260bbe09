package com.rallerel.oversea.live.erlang.gift;

import android.app.Activity;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangLiveGiftToastInvoker extends a_2 {
    public ErlangLiveGiftToastInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Slots 0 to 2 must hold the activity, the result toast and the JoinPoint in that order; f
        // always returns null.
        ErlangLiveGiftToastUtil.displayToast((Activity) state[0], (ErlangLiveSendGiftResultEntity.ResultToast) state[1], (JoinPoint) state[2]);
        return null;
    }
}
