package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;

/** Around closure that invokes the original body of the advised method. */
public class HotChatImageCall extends AroundClosure {
    public HotChatImageCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Five slots in order: fragment, value through Conversions.booleanValue, value through Conversions.intValue, ListImage, then
        // JoinPoint; reordering fails a cast or passes a wrong value.
        Object[] a = this.state; ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$updateTbState$advice((ErlangLiveHotChatFragment)a[0], Conversions.booleanValue(a[1]), Conversions.intValue(a[2]), (ErlangCyveRaConfigBean.DataBean.ListImage)a[3], (org.aspectj.lang.JoinPoint)a[4]); return null;
    }
}
