/*
 * Button handler for an ImageButtonDialog owned by ErlangLiveBarrageInputLayout: each button first
 * runs the DismissingListener behaviour, then passes false to setDialogShowing.
 */
package com.rallerel.oversea.live.erlang.barrage;

import com.rallerel.imgo.widget.ImageButtonDialog;

public class ConfirmDialogListener extends ImageButtonDialog.DismissingListener{

    private final ErlangLiveBarrageInputLayout layout;
    private final String text;
    private final int value;

    public ConfirmDialogListener(ErlangLiveBarrageInputLayout layout, ImageButtonDialog dialog, String text, int value){
        super(dialog);
        this.layout = layout;
        this.text = text;
        this.value = value;
    }


    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        ErlangLiveBarrageInputLayout.setDialogShowing(layout, false);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        // The text and value captured at construction are handed on only for the right button,
        // before the showing state is reset.
        ErlangLiveBarrageInputLayout.gotoCoinEnterBridge(layout, text, value);
        ErlangLiveBarrageInputLayout.setDialogShowing(layout, false);
    }
}
