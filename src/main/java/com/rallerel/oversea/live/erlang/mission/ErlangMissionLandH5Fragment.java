/*
 * Landscape version of the mission web fragment: it supplies the landscape layout and enter
 * animation, and it ignores screen-state changes by leaving renderFold empty.
 */
package com.rallerel.oversea.live.erlang.mission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import res.AppResources;

public class ErlangMissionLandH5Fragment extends ErlangMissionBaseH5Fragment {
    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.fragment_erlang_h5_land;
    }

    @Override
    public int getEnterAnimation() {
        return AppResources.anim.fragment_erlang_right_in_scale_land;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    /**
     * Screen-state updates change nothing in landscape.
     */
    @Override
    public void renderFold(ScreenState screenState) {

    }

}
