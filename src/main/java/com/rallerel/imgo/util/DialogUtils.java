package com.rallerel.imgo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

/**
 * Dismissing dialogs without the crash that comes from dismissing one whose window is gone.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Dismisses the dialog when it shows and its activity is still alive.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = activityOf(dialog.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was detached meanwhile: nothing left to dismiss.
        }
    }

    /** Same as {@link #dismissDialog}. */
    public static void safeDismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    /** Sets the visibility when the view exists and it differs. */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The text of an input field as a string; null when there is no field. */
    public static String getText(TextView view) {
        return view == null ? null : String.valueOf(view.getText());
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
