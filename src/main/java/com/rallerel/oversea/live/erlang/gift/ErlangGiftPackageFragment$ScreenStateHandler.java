/*
 * Turns each screen-state change into a full-screen flag on the fragment, returning Unit so it can
 * serve as a Kotlin callback.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ErlangGiftPackageFragment$ScreenStateHandler implements Function1<ScreenState, Unit> {
    public final ErlangGiftPackageFragment fragment;

    public ErlangGiftPackageFragment$ScreenStateHandler(ErlangGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ScreenState screenState) {
        final boolean fullSreen;
        // FULL_STATE and FULL_STATE_FOLD both count as full screen; any other state, null
        // included, gives false.
        if (screenState == ScreenState.FULL_STATE || screenState == ScreenState.FULL_STATE_FOLD) {
            fullSreen = true;
        } else {
            fullSreen = false;
        }
        fragment.setFullScreen(fullSreen);
        // The flag is stored even while the fragment is detached, but changeConfigChanged runs
        // only once it is added.
        if(fragment.isAdded()){
            fragment.changeConfigChanged(fullSreen);
        }
        return Unit.INSTANCE;
    }
}
