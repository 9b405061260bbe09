/*
 * Portrait vote panel: it supplies the portrait layout and enter animation. It narrows the web
 * container with side margins when the live screen is in its folded half state.
 */
package com.rallerel.oversea.live.erlang.vote;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import util.DensityUtils;

import res.R;

public class ErlangPortVoteFragment extends ErlangBaseVoteFragment {
    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_erlang_h5_port;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.fragment_erlang_right_in_scale;
    }

    @WithTryCatchRuntime
    @Override
    public void renderFold(ScreenState screenState) {
        // Returns early while webContainer is unset, before onInitializeUI has looked it up.
        if (webContainer == null) return;
        // The cast holds only while web_container's parent in the portrait layout is a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.webContainer.getLayoutParams();
        // HALF_STATE clears both margins; HALF_STATE_FOLD sets 180dp per side, making the
        // container 360dp narrower in total. Any other state keeps the current margins.
        if (screenState == ScreenState.HALF_STATE) {
            layoutParams.leftMargin = DensityUtils.toPixelsFromDp(this.getActivity(), 0.0F);
            layoutParams.rightMargin = DensityUtils.toPixelsFromDp(this.getActivity(), 0.0F);
        } else if (screenState == ScreenState.HALF_STATE_FOLD) {
            layoutParams.leftMargin = DensityUtils.toPixelsFromDp(this.getActivity(), 180.0F);
            layoutParams.rightMargin = DensityUtils.toPixelsFromDp(this.getActivity(), 180.0F);
        }
        // Setting the params again makes the view apply the changed margins.
        this.webContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }
}
