/*
 * Dialog show listener that keeps its owning BarrageInputDialog in this$0 and asks that dialog to
 * raise the soft keyboard once it appears.
 */
package com.rallerel.player.barrage.ui;

import android.content.DialogInterface;

/**
 * 弹窗显示时弹出软键盘
 */
class BarrageInputDialog$1 implements DialogInterface.OnShowListener {
    final BarrageInputDialog this$0;

    BarrageInputDialog$1(BarrageInputDialog barrageInputDialog) {
        this.this$0 = barrageInputDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.this$0.showSoftInput();
    }
}
