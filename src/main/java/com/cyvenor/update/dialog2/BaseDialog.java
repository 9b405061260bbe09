/*
 * Base AlertDialog for the update dialogs. It gives the window a fixed dp width, wrap-content
 * height and centred gravity, and sends the back key and outside-touch cancels to the
 * UpdateCallback listener's onCancel. Both dismiss flags are read in onCreate and onKeyDown, so
 * they must be set before the first show to affect outside-touch behaviour.
 */
package com.cyvenor.update.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rallerel.player.R;
import com.cyvenor.update.UpdateCallback;

public class BaseDialog extends AlertDialog {
    private static final int LANDSCAPE_WIDTH_DP = 320;
    /**
     * Widths are in dp and turned into pixels in setupWindow, e.g. 270 dp at density 3.0 gives 810
     * px.
     */
    private static final int PORTRAIT_WIDTH_DP = 270;

    protected Context context;
    protected UpdateCallback listener;

    protected boolean backDismissEnabled = true;
    protected boolean touchOutsideDismiss = true;

    protected BaseDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setCanceledOnTouchOutside(touchOutsideDismiss);
        // The cancel listener is installed only when outside-touch dismiss is on; otherwise a
        // dialog cancel never reaches listener.onCancel.
        if (touchOutsideDismiss) {
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back dismiss on, the listener hears onCancel before the dismiss, and false leaves
        // the key unconsumed. With it off, true consumes the key and the dialog stays open.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (backDismissEnabled) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                return false;
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    public boolean getBackDismissEnabled() {
        return backDismissEnabled;
    }

    public void setBackDismissEnabled(boolean enabled) {
        backDismissEnabled = enabled;
    }

    public boolean getTouchOutsideDismiss() {
        return touchOutsideDismiss;
    }

    public void setTouchOutsideDismiss(boolean enabled) {
        touchOutsideDismiss = enabled;
    }

    private void setupWindow() {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Taller than wide counts as portrait; a square display takes the landscape width.
        if (metrics.heightPixels > metrics.widthPixels) {
            params.width = (int) (PORTRAIT_WIDTH_DP * metrics.density);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (LANDSCAPE_WIDTH_DP * metrics.density);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
