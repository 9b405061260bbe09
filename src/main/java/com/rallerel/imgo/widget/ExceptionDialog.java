/*
 * Builds a titled dialog from the dialog_commonexception layout with either two buttons or one,
 * and reports button taps to an optional ButtonListener. The constructor inflates the layout and
 * caches every view. The setters then store button texts or fill the title views. bindAndShow, or
 * showSafely, which first refuses a finishing Activity, picks the button layout from the stored
 * texts, wires the clicks and shows the window. Button texts are read only inside bindAndShow, so
 * they must be set before it runs. DismissingListener is a ready-made listener that only closes
 * the dialog.
 */
package com.rallerel.imgo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Objects;

import res.R;

public final class ExceptionDialog extends Dialog {
    @Nullable
    public CharSequence leftText;
    @Nullable
    public CharSequence rightText;
    public LinearLayout oneButtonLayout, twoButtonLayout;
    public TextView leftButton, rightButton, oneButton;
    public TextView bigTitle;
    public TextView title;
    public View dialogBackground;
    public Context context;

    @Nullable
    public ButtonListener listener;

    public ExceptionDialog(@NonNull Context context) {
        // Uses the MGTransparentDialog style; initViews runs here, so every view field is filled
        // once construction returns.
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        initViews();
    }

    public final void setFullscreenFlags() {
        final Window window = getWindow();
        // Throws NullPointerException if the dialog has no window; called from onCreate, so the
        // flag is set when the dialog is first created for showing.
        Objects.requireNonNull(window).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean showSafely() {
        // Returns false without binding only when the context is an Activity that is finishing;
        // any other context goes straight to bindAndShow.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }
        return bindAndShow();
    }

    @NonNull
    public final String resolveString(@StringRes int resId) {
        // Resolves through the dialog's own context, not through the stored context field.
        return getContext().getString(resId);
    }

    public void initViews() {
        // Must precede setContentView, because Android rejects window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_commonexception);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        bigTitle = findViewById(R.id.tv_big_title);
        title = findViewById(R.id.tv_title);
        oneButtonLayout = findViewById(R.id.ll_one_button);
        twoButtonLayout = findViewById(R.id.ll_two_button);
        oneButton = findViewById(R.id.right_button1);
        dialogBackground = findViewById(R.id.dialogBgOfBaseExtend);
        // A tap on this background view dismisses the dialog, whatever the outside-touch setting
        // below says.
        dialogBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Turns off the window's own outside-touch cancel; setDialogCanceledOnTouchOutside can
        // turn it back on after construction.
        this.setCanceledOnTouchOutside(false);
    }

    public final boolean bindAndShow() {
        // Both texts non-empty selects the two-button layout. Example: left "A" with right "B"
        // shows both buttons. Left "A" with right null falls to the else branch and then does
        // nothing, because right is empty. The layouts keep their inflated visibility, and the
        // left text is never shown.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            twoButtonLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLeftButtonClicked();
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRightButtonClicked();
                    }
                }
            });
        } else {
            // 设置只有一个Button的样式
            if (!TextUtils.isEmpty(rightText)) {
                // Only the right text is set: the single button shows it, and its taps are
                // reported as right-button clicks.
                twoButtonLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButton.setText(rightText);
                oneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onRightButtonClicked();
                        }
                    }
                });
            }
        }
        // An exception from show() is printed and swallowed, so the method returns true even when
        // the window never appeared.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public ExceptionDialog setDialogCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public ExceptionDialog setDialogCanceledOnTouchOutside(boolean cancel) {
        this.setCanceledOnTouchOutside(cancel);
        return this;
    }

    @Deprecated
    public ExceptionDialog setReserved(boolean reserved) {
        return this;
    }

    public ExceptionDialog setBigTitleRes(@StringRes int resId) {
        return setBigTitle(resolveString(resId));
    }

    public ExceptionDialog setBigTitle(CharSequence bigTitle) {
        // The view is made visible even when the given text is null or empty.
        if (this.bigTitle != null) {
            this.bigTitle.setText(bigTitle);
            this.bigTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Deprecated
    public ExceptionDialog setTitleRes(@StringRes int resId) {
        return setTitleText(resolveString(resId));
    }

    public ExceptionDialog setTitleText(CharSequence title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public interface ButtonListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();
    }

    public ExceptionDialog setLeftTextRes(@StringRes int resId) {
        return setLeftText(resolveString(resId));
    }

    public ExceptionDialog setLeftText(String text) {
        leftText = text;
        return this;
    }

    public ExceptionDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public ExceptionDialog setRightTextRes(@StringRes int resId) {
        return setRightText(resolveString(resId));
    }

    public ExceptionDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreenFlags();
    }

    @Deprecated
    public ExceptionDialog setReserved2(boolean reserved) {
        return this;
    }

    public static class DismissingListener implements ButtonListener {

        /**
         * Cleared after the first tap on either button, so any later callback finds null and does
         * nothing.
         */
        public ExceptionDialog dialog;

        public DismissingListener(ExceptionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            // The isShowing check skips dismissing a dialog that is already closed, for example by
            // a tap on the background view.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        @Override
        public void onRightButtonClicked() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
