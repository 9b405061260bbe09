package com.rallerel.oversea.starter.ui.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.starter.R;

/**
 * Asked when the user declines the privacy policy: the positive button agrees after all, the
 * negative one leaves the app. The dialog can't be cancelled, so one of the two is always chosen.
 */
public class ExitConfirmDialog extends Dialog {

    @Nullable
    public DialogInterface.OnClickListener buttonClickListener;

    public ExitConfirmDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * which is {@link DialogInterface#BUTTON_POSITIVE} or {@link DialogInterface#BUTTON_NEGATIVE}.
     */
    public void setOnButtonClickListener(@Nullable DialogInterface.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_exit_confirm);
        TextView positive = findViewById(R.id.tvPositive);
        TextView negative = findViewById(R.id.tvNegative);
        positive.setOnClickListener(v -> onButtonClick(DialogInterface.BUTTON_POSITIVE));
        negative.setOnClickListener(v -> onButtonClick(DialogInterface.BUTTON_NEGATIVE));
    }

    public final void onButtonClick(int which) {
        dismiss();
        if (buttonClickListener != null) {
            buttonClickListener.onClick(this, which);
        }
    }
}
