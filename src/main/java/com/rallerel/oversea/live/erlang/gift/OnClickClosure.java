/*
 * Replays ErlangLiveGiftFragment.onViewClickedInternal with the fragment, the clicked View and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class OnClickClosure extends JoinPointInvoker {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Exceptions thrown by the target propagate out of invoke, which is declared to throw
        // Throwable.
        ErlangLiveGiftFragment.onViewClickedInternal((ErlangLiveGiftFragment) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
