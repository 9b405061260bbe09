/*
 * Bottom-anchored dialog with save and cancel buttons. onCreate sets a no-title style,
 * onCreateView inflates the layout and stretches the window to full width along the bottom edge,
 * and a single click handler dismisses the dialog and, for the save button only, calls the
 * OnSaveListener set by the caller.
 */
package com.cyvenor.widget.magnifier;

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

import com.rallerel.imgo.activity.R;

public class SaveDialogFragment extends DialogFragment {
    private OnSaveListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added to the dialog, so this comes
        // before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_fantuan, container);
        bindButtons(view);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The transparent background and zero decor padding let the layout reach the screen
            // edges. Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height pins it to the
            // bottom at its natural height.
            window.setBackgroundDrawableResource(com.teltenix.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.rallerel.player.R.style.Chat_Invitation_Dialog);
    }

    private void bindButtons(View v) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either button dismisses the dialog first. onSave runs only for the save button
                // and only when a listener is set, so with no listener a save click just closes
                // the dialog.
                getDialog().dismiss();
                if (listener != null && view.getId() == R.id.tv_save_pic) {
                    listener.onSave();
                }
            }
        };

        TextView ivSavePic = (TextView) v.findViewById(R.id.tv_save_pic);
        TextView ivCancelSave = (TextView) v.findViewById(R.id.tv_cancel_save);

        ivSavePic.setOnClickListener(onClickListener);
        ivCancelSave.setOnClickListener(onClickListener);
    }

    public interface OnSaveListener {
        void onSave();
    }

    public void setSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }
}
