/*
 * Base dialog for the update flow that sizes its window to a fixed dp width by orientation and
 * turns back-key and outside-touch cancellation into the listener's action code 0. Subclasses
 * share the cancelOnBack and cancelOnTouchOutside flags and the listener. These must be set before
 * the dialog is first created, since onCreate reads them only once.
 */
package app.update2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.update.UpdateActionListener;

import com.rallerel.oversea.main.MainResources;

/**
 * 自定义AlertDialog
 */
public class BaseDialog extends AlertDialog {

    /**
     * 设定竖屏时对话框的宽度，单位是dp
     */
    public static final int PORTRAIT_WIDTH_DP = 270;

    /**
     * 设定横屏时对话框宽度，单位是dp
     */
    public static final int LANDSCAPE_WIDTH_DP = 320;

    public Context context;
    public boolean cancelOnBack = true;
    public boolean cancelOnTouchOutside = true;
    /**
     * Receives integer action codes; this class only ever sends 0, on back-key or outside-touch
     * cancel, and the field may stay null.
     */
    public UpdateActionListener listener;

    public BaseDialog(Context context) {
        super(context, MainResources.style.customDialog);
        this.context = context;
    }

    /**
     * Width is a dp constant scaled by screen density and height wraps the content: at density
     * 2.0, lp.width is 270 * 2.0 = 540 px in portrait and 320 * 2.0 = 640 px in landscape.
     */
    public final void adjustWindowSize() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A square screen, where height equals width, takes the landscape branch.
        if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
            lp.width = (int) (PORTRAIT_WIDTH_DP * displayMetrics.density); // 竖屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (LANDSCAPE_WIDTH_DP * displayMetrics.density); // 横屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * 重载show
     */
    @Override
    public void show() {
        super.show();
    }

    public boolean getCancelOnBack() {
        return cancelOnBack;
    }

    public boolean getCancelOnTouchOutside() {
        return cancelOnTouchOutside;
    }

    /**
     * 重载dismiss
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void handleCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onAction(0); // 取消
        }
    }

    public void setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
    }

    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public void setListener(UpdateActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustWindowSize();
        // Outside-touch cancel reaches the listener only when enabled here; otherwise no cancel
        // listener is registered at all.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (cancelOnTouchOutside) {
            setOnCancelListener(dialog -> handleCancel(dialog));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancelOnBack, the listener gets 0 and the dialog dismisses itself; without it,
        // returning true consumes the back key, so the dialog stays open.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (cancelOnBack) {
                if (listener != null) {
                    listener.onAction(0); // 取消
                }
                dismiss();
                return false;
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
