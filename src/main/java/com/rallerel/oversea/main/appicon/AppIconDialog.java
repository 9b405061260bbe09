/*
 * Shows a two-button confirmation dialog and forwards the user's choice to a ConfirmCallback. The
 * static currentDialog holds the dialog shown most recently. Both click handlers dismiss whatever
 * it holds and then call the callback, so showConfirmDialog has to run before either handler.
 */
package com.rallerel.oversea.main.appicon;

import android.app.Activity;
import android.view.View;

import res.R;
import app.ui2.ConfirmDialog;

public class AppIconDialog {
    /**
     * Each showConfirmDialog call overwrites it, so only the latest dialog is tracked.
     */
    public static ConfirmDialog currentDialog;

    public interface ConfirmCallback {
        void onConfirm();
        void onCancel();
    }

    public static void showConfirmDialog(Activity activity,String title,String content,ConfirmCallback confirmCallback) {
        currentDialog=new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(
                        activity.getResources().getString(R.string.app_icon_ok),
                        view -> onOkClick(confirmCallback, view))
                .setNegativeButton(
                        activity.getResources().getString(R.string.app_icon_cancel),
                        view -> onCancelClick(confirmCallback, view))
                .create();
        currentDialog.show();
    }

    public static void onOkClick(ConfirmCallback confirmCallback, View view) {
        currentDialog.dismiss();
        confirmCallback.onConfirm();
    }

    public static void onCancelClick(ConfirmCallback confirmCallback, View view) {
        currentDialog.dismiss();
        confirmCallback.onCancel();
    }
}
