/*
 * Replays ErlangLiveGiftAdapter$2.handleClick with the stored object, the clicked View and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftAdapterClickInvoker extends JoinPointInvoker {
    public LiveGiftAdapterClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The View comes from slot 1 and is passed as is; nothing here checks it for null.
        ErlangLiveGiftAdapter$2.handleClick((ErlangLiveGiftAdapter$2) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
