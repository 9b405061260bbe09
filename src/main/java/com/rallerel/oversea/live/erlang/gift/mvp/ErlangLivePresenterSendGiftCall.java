package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import runtime.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls callSendGift with arguments packed by position. Indices 0 to 8 must follow that method's
 * parameter order exactly.
 */
public class ErlangLivePresenterSendGiftCall extends JoinPointInvoker {
    public ErlangLivePresenterSendGiftCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Elements 4, 5 and 7 hold boxed numbers and are converted back with Conversions.
        ErlangLiveGiftPresenter.callSendGift((ErlangLiveGiftPresenter) a[0], (ErlangMgNightLiveGiftEntity.GiftListBean) a[1], (String) a[2],
                (String) a[3], Conversions.intValue(a[4]), Conversions.intValue(a[5]), (String) a[6], Conversions.intValue(a[7]), (JoinPoint) a[8]);
        return null;
    }
}
