/*
 * Bottom sheet callback that dismisses its dialog once the sheet reaches the hidden state; slide
 * movement is ignored.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 下拉隐藏后关闭 Dialog
 */
public class DismissOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BaseFoldBottomSheetDialog dialog;

    public DismissOnHiddenCallback(BaseFoldBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Any other state, such as collapsed or expanded, leaves the dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN)
            dialog.dismiss();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
