/*
 * Defers ErlangLiveGiftFragment$5.handleConfig with a stored LiveConfigEntity and returns its
 * result unconverted.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentFifthInvoker extends JoinPointInvoker {
    public LiveGiftFragmentFifthInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 0 must be an ErlangLiveGiftFragment$5 and slot 1 a LiveConfigEntity; anything the
        // target throws passes through.
        return ErlangLiveGiftFragment$5.handleConfig((ErlangLiveGiftFragment$5) this.args[0], (LiveConfigEntity) this.args[1], (JoinPoint) this.args[2]);
    }
}
