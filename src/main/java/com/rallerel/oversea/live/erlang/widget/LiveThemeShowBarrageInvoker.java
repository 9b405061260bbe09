/*
 * Calls ErlangLiveThemeView.showBarrage with the view, ErlangLiveChatDataEntity and JoinPoint held
 * in state slots 0, 1 and 2, then returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import org.aspectj.lang.JoinPoint;

public class LiveThemeShowBarrageInvoker extends JoinPointInvoker {
    public LiveThemeShowBarrageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // A null entity in slot 1 survives the cast and is handed on as null.
        ErlangLiveThemeView.showBarrage((ErlangLiveThemeView) state[0], (ErlangLiveChatDataEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
