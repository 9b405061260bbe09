package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

/** Around closure that invokes the original body of the advised method. */
public class HotChatChatDataCall extends a_2 {
    public HotChatChatDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Slot 1 must be an ErlangLiveChatDataEntity or null; declares Throwable so checked
        // exceptions from the advised body propagate unchanged.
        Object[] a = this.a; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$showThemeAdvice$advice((ErlangLiveHotChatFragment)a[0], (ErlangLiveChatDataEntity)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
