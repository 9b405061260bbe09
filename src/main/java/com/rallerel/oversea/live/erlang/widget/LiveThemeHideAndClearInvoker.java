/*
 * Calls ErlangLiveThemeView.hideAndClear with the view from state slot 0 and the JoinPoint from
 * slot 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveThemeHideAndClearInvoker extends JoinPointInvoker {
    public LiveThemeHideAndClearInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveThemeView.hideAndClear((ErlangLiveThemeView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
