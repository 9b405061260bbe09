/*
 * Stores a fragment, a chat entity and a JoinPoint as closure state; run hands them in that order
 * to the static addWordNewsAdvice$advice helper and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

/** Around closure that invokes the original body of the advised method. */
public class HotChatChatItemCall extends AroundClosure {
    public HotChatChatItemCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A null entity in slot 1 passes the cast and reaches the helper as null.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$addWordNewsAdvice$advice((ErlangLiveHotChatFragment)a[0], (ErlangLiveChatDataEntity)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
