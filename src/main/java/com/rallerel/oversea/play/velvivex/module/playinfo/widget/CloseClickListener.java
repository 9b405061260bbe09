/*
 * Click listener that calls dismiss() on the picker view it was built with, so a tap dismisses
 * that picker.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final NBDeriveClipPickerView pickerView;

    public CloseClickListener(NBDeriveClipPickerView view) {
        this.pickerView = view;
    }

    @Override
    public void onClick(View v) {
        pickerView.dismiss();
    }
}
