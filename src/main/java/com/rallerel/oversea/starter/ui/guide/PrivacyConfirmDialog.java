package com.rallerel.oversea.starter.ui.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.starter.R;

/**
 * The agree/decline dialog for the privacy permissions. It can't be cancelled; each button
 * dismisses it and reports the choice.
 */
public class PrivacyConfirmDialog extends Dialog {

    /**
     * The user's choice in the dialog.
     */
    public interface OnResultListener {
        void onResult(Dialog dialog, boolean isAgree);
    }

    /**
     * Whether the user already answered this dialog before; the title then says the policy
     * changed.
     */
    public boolean handled;
    @Nullable
    public OnResultListener resultListener;

    public PrivacyConfirmDialog(@NonNull Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setHandledState(boolean handled) {
        this.handled = handled;
    }

    public void setOnResultListener(@Nullable OnResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_confirm);
        TextView title = findViewById(R.id.tvTitle);
        title.setText(handled ? R.string.user_privacy_agreement_title_update : R.string.user_privacy_agreement_title);
        findViewById(R.id.tvPositive).setOnClickListener(v -> onChoice(true));
        findViewById(R.id.tvNegative).setOnClickListener(v -> onChoice(false));
    }

    public final void onChoice(boolean isAgree) {
        dismiss();
        if (resultListener != null) {
            resultListener.onResult(this, isAgree);
        }
    }
}
