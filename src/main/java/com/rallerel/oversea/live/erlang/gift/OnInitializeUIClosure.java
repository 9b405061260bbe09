package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;
import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.onInitializeUI}: runs its body,
 * {@code initializeUIBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, view, savedInstanceState, the join point.
 */
public class OnInitializeUIClosure extends JoinPointInvoker {
    public OnInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.initializeUIBody((ErlangLiveGiftFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
