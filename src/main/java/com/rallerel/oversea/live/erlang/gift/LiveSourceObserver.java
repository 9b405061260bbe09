package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view model's live source (ERLANG_LIVE_SOURCE): the panel keeps it and asks for the gift list
 * of its camera (requestGiftList skips a camera it has already asked for).
 */
public class LiveSourceObserver implements Function1<ErlangLiveSourceEntity, Unit> {
    public final ErlangLiveGiftFragment fragment;

    public LiveSourceObserver(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ErlangLiveSourceEntity source) {
        try {
            fragment.callbackLiveSource(source);
            if (source != null) {
                fragment.requestGiftList(source.cameraId, source.activityId);
            }
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
        return Unit.INSTANCE;
    }
}
