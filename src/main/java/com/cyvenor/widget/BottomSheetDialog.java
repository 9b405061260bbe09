/*
 * A dialog fragment that shows a save button and a cancel button as a full-width sheet at the
 * bottom of the screen. Either button dismisses the dialog, and only the save button then calls
 * the SaveListener, if one is set. The host must call setListener on this instance before the user
 * taps; otherwise save just closes the dialog.
 */
package com.cyvenor.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.lib.common.res.AppResources;

public class BottomSheetDialog extends DialogFragment {

    private SaveListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.StyleRes2.Chat_Invitation_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(AppResources.LayoutRes2.dialog_bottom_sheet_fantuan,
                container);
        bindClickListeners(view);
        // Styles the window after inflation: a transparent background and zero decor padding so
        // the layout reaches the screen edges, then bottom gravity, full width and content height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(AppResources.ColorRes2.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return view;
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    private void bindClickListeners(View contentView) {
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so onSaveClicked runs after the dismiss
                // request.
                getDialog().dismiss();
                if (getListener(BottomSheetDialog.this) != null
                        && v.getId() == AppResources.IdRes2.tv_save_pic) {
                    getListener(BottomSheetDialog.this).onSaveClicked();
                }
            }
        };
        // Both ids must exist in the inflated layout, because their click listeners are set
        // without a null check.
        TextView saveView = contentView.findViewById(AppResources.IdRes2.tv_save_pic);
        TextView cancelView = contentView.findViewById(AppResources.IdRes2.tv_cancel_save);
        saveView.setOnClickListener(listener);
        cancelView.setOnClickListener(listener);
    }

    public static SaveListener getListener(BottomSheetDialog dialog) {
        return dialog.listener;
    }

    public interface SaveListener {
        void onSaveClicked();
    }
}
