package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view model's gift list (ERLANG_GIF_DATA): the panel rebuilds its pages from it.
 */
public class GiftDataObserver implements Function1<ErlangMgNightLiveGiftEntity, Unit> {
    public final ErlangLiveGiftFragment fragment;

    public GiftDataObserver(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ErlangMgNightLiveGiftEntity value) {
        try {
            fragment.callbackGift(value);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
        return Unit.INSTANCE;
    }
}
