package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view model's live config (ERLANG_LIVE_CONFIG), kept by the panel.
 */
public class LiveConfigObserver implements Function1<LiveConfigEntity, Unit> {
    public final ErlangLiveGiftFragment fragment;

    public LiveConfigObserver(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(LiveConfigEntity value) {
        try {
            fragment.updateLiveConfig(value);
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
        return Unit.INSTANCE;
    }
}
