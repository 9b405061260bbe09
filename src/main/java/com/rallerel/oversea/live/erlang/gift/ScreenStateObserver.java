package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The screen state as the panel subscribes (the current one included): records whether the room
 * is full screen, which initViewData reads to pick the starting layout.
 */
public class ScreenStateObserver implements Function1<ScreenState, Unit> {
    public final ErlangLiveGiftFragment fragment;

    public ScreenStateObserver(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ScreenState screenState) {
        fragment.setFullScreen(screenState.isFull());
        return Unit.INSTANCE;
    }
}
