/*
 * Holds the arguments of a gift send so an aspect can run ErlangLiveGiftPresenter.callSendGift
 * later; run reads the array given to the constructor by position and ignores its own parameter.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import runtime.JoinPointInvoker;
import org.aspectj.runtime.internal.Conversions;

public class ErlangLivePresenterSendGiftCall extends JoinPointInvoker {
    public ErlangLivePresenterSendGiftCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Needs nine elements: presenter, gift bean, two strings, two boxed ints, a string, a
        // boxed int and the JoinPoint; Conversions.intValue unboxes slots 4, 5 and 7.
        ErlangLiveGiftPresenter.callSendGift((ErlangLiveGiftPresenter) this.args[0], (ErlangMgNightLiveGiftEntity.GiftListBean) this.args[1], (String) this.args[2],
                (String) this.args[3], Conversions.intValue(this.args[4]), Conversions.intValue(this.args[5]), (String) this.args[6], Conversions.intValue(this.args[7]), (JoinPoint) this.args[8]);
        return null;
    }
}
