/*
 * Wraps an AlertDialog with a single-choice list whose confirm button reports the last selected
 * index. The Builder records each list click in selectedIndex, and the positive button passes that
 * value to OnChoiceListener.onChoiceSelected; create makes the dialog cancelable by back and by
 * touching outside.
 */
package com.cyvenor.ui.me.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

public final class SettingDialog {
    private Dialog dialog;

    public void show() {
        dialog.show();
    }

    private SettingDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static final class Builder {
        private AlertDialog.Builder builder;

        public Builder (Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(@StringRes int resTitle) {
            builder.setTitle(resTitle);
            return this;
        }

        /**
         * Starts as initialIndex, or 0 if setSingleChoiceItems is never called, so confirming
         * without touching the list reports that value.
         */
        private int selectedIndex;

        public Builder setSingleChoiceItems(CharSequence[] items, int initialIndex) {
            selectedIndex = initialIndex;
            builder.setSingleChoiceItems(items, initialIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedIndex = which;
                }
            });
            return this;
        }

        public Builder setPositiveButton(@StringRes int resText, final OnChoiceListener listener) {
            builder.setPositiveButton(resText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // selectedIndex is read at click time, so setSingleChoiceItems and
                    // setPositiveButton may be called in either order.
                    listener.onChoiceSelected(selectedIndex);
                }
            });
            return this;
        }

        public SettingDialog create() {
            Dialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return new SettingDialog(dialog);
        }
    }

    public static abstract class OnChoiceListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            onChoiceSelected(which);
        }

        public abstract void onChoiceSelected(int which);
    }
}
