/*
 * Landscape vote panel: it supplies the landscape layout and enter animation and reuses all base
 * behavior.
 */
package com.rallerel.oversea.live.erlang.vote;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import res.R;

public class ErlangLandVoteFragment extends ErlangBaseVoteFragment {
    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_erlang_h5_land;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.fragment_erlang_right_in_scale_land;
    }

    /**
     * Left empty, so screen-state updates do not change the landscape panel.
     */
    @Override
    public void renderFold(ScreenState screenState) {
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
