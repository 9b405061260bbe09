/*
 * Builds a title-less confirmation dialog from dialog_stop_dlna with a title and left and right
 * buttons. The constructor inflates the layout and finds the views; setTitleRes or setTitleText
 * and setListener return the dialog for chaining, and showIfAvailable or showDialog then wires
 * both buttons to the listener and shows it. DefaultDialogActionListener dismisses the dialog on
 * either button.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rallerel.oversea.lansaza.R;

import java.util.Objects;

public final class StopDlnaDialog extends Dialog {
    public View dialogBg;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;
    public Context context;
    public DialogActionListener listener;
    /**
     * Read in onCreate, which runs when the dialog is first shown, so the two-argument constructor
     * can set it after initViews has already run; true makes the window fullscreen.
     */
    public boolean cancelable;

    public static class DefaultDialogActionListener implements StopDlnaDialog.DialogActionListener {

        /**
         * Set to null after the first click, so later clicks on either button do nothing.
         */
        public StopDlnaDialog dialog;

        public DefaultDialogActionListener(StopDlnaDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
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

    public interface DialogActionListener {
        void onLeftButtonClicked();

        void onRightButtonClicked();
    }

    public StopDlnaDialog(Context ctx) {
        super(ctx, R.style.MGTransparentDialog);
        this.context = ctx;
        initViews();
    }

    public StopDlnaDialog(Context ctx, boolean cancelable) {
        this(ctx);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (cancelable) {
            hideStatusBar();
        }
    }

    public final void hideStatusBar() {
        Window window = getWindow();
        // Throws NullPointerException when the dialog has no window instead of skipping the flag.
        Objects.requireNonNull(window);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final String resolveString(@StringRes int strId) {
        return getContext().getString(strId);
    }

    public final void initViews() {
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_stop_dlna);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        titleView = findViewById(R.id.tv_title);
        dialogBg = findViewById(R.id.dialogBgOfBaseExtend);
        // A tap on the background view inside the content dismisses, while
        // setCanceledOnTouchOutside(false) keeps touches outside the window from cancelling.
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    public StopDlnaDialog setTitleRes(@StringRes int strId) {
        return setTitleText(resolveString(strId));
    }

    public StopDlnaDialog setTitleText(CharSequence message) {
        // Returns this even when tv_title is absent, so chains keep working.
        if (titleView != null) {
            titleView.setText(message);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public StopDlnaDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean showIfAvailable() {
        // Shows unless the context is an Activity that is finishing; a non-Activity context always
        // goes on to showDialog.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            return showDialog();
        }
        return false;
    }

    public final boolean showDialog() {

        // Listeners are set on every show and read this.listener at click time, so setListener
        // after showing still takes effect and a null listener makes clicks no-ops.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftButtonClicked();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightButtonClicked();
                }
            }
        });
        // Exceptions from show are printed and swallowed.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true whenever it is reached, even if show threw above.
        return true;
    }

}
