/*
 * Stores a fragment, a chat data entity and a JoinPoint as closure state; run passes them in that
 * order to the static showThemeAdvice$advice helper and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

/** Around closure that invokes the original body of the advised method. */
public class HotChatChatDataCall extends AroundClosure {
    public HotChatChatDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared so anything the helper throws passes out of run unchanged.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$showThemeAdvice$advice((ErlangLiveHotChatFragment)a[0], (ErlangLiveChatDataEntity)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
