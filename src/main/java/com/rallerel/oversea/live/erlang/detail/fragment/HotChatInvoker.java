/*
 * Carries the arguments of an intercepted big-gift call in its AspectJ closure state and, when
 * run, hands them to ErlangLiveHotChatFragment.adviseBigGift and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HotChatInvoker extends AroundClosure {

    public HotChatInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots are read by position, so they must be filled in exactly this order; slot 4
        // holds a boxed boolean that Conversions unwraps.
        ErlangLiveHotChatFragment.adviseBigGift((ErlangLiveHotChatFragment) state[0], (ErlangLiveChatDataEntity) state[1],
                (ErlangStarListEntity.StarEntity) state[2], (ErlangLiveGiftEntity) state[3], Conversions.booleanValue(state[4]),
                (JoinPoint) state[5]);

        return null;
    }
}
