package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Later screen-state changes: the panel switches between its portrait and landscape layouts.
 */
public class ScreenChangeObserver implements Function1<ScreenState, Unit> {
    public final ErlangLiveGiftFragment fragment;

    public ScreenChangeObserver(ErlangLiveGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ScreenState screenState) {
        try {
            fragment.changeConfigChange(screenState.isFull());
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
        return Unit.INSTANCE;
    }
}
