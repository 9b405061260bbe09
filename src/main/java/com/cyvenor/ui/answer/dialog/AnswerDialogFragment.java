/*
 * Shows a modal two-button dialog with a title and content, and reports which button was pressed
 * to an AnswerCallbacks.StatusCallback. newInstance creates the fragment with an empty arguments
 * bundle and a weak FragmentManager reference. setTexts then stores the four texts in fields and
 * in the bundle, and calls showSafely, which shows the dialog only if it is not already added.
 * onCreateView takes its texts from the bundle when the fields are empty, fills the layout and
 * wires both buttons to the listener. Back presses and outside touches do not close the dialog. On
 * API level 19 and lower, onStart removes the dim and sizes the window.
 */
package com.cyvenor.ui.answer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.ui.answer.callback.AnswerCallbacks;

import java.lang.ref.WeakReference;

public class AnswerDialogFragment extends DialogFragment {

    /**
     * Also used as the fragment tag when showSafely calls show.
     */
    private static final String TAG = "com.cyvenor.ui.answer.a.a";

    /**
     * Bundle keys that let the texts survive recreation of the fragment, when the instance fields
     * are lost and onCreateView reads them back.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_OK_TEXT = "okText";
    private static final String ARG_CANCEL_TEXT = "cancelText";

    private String title, content;
    private String okText, cancelText;
    /**
     * Held weakly so the fragment does not keep the manager alive. When it has been cleared,
     * showSafely returns without showing anything.
     */
    private WeakReference<FragmentManager> managerRef;

    /**
     * The arguments bundle starts empty. Texts arrive later through setTexts, which stores them in
     * it and also shows the dialog.
     */
    public static AnswerDialogFragment newInstance(Context context, FragmentManager manager) {
        Bundle args = new Bundle();
        AnswerDialogFragment fragment = new AnswerDialogFragment();
        fragment.bindManager(context, manager);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindManager(Context context, FragmentManager manager) {
        managerRef = new WeakReference<>(manager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only on KITKAT and earlier. It clears the background dim and sets the window to 90%
        // of the display width and 50% of its height; for example, a 1080x1920 display gives a
        // 972x960 window.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            window.setAttributes(params);

            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialog.getWindow().setLayout((int) (0.9 * dm.widthPixels), (int) (0.5 * dm.heightPixels));
            }
        }
    }

    /**
     * 设置文字
     *
     * @param title      title
     * @param content    content
     * @param okText     okText
     * @param cancelText cancelText
     */
    public void setTexts(String title, String content, String okText, String cancelText) {
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        Bundle args = getArguments();
        if (args != null) {
            args.putString(ARG_TITLE, title);
            args.putString(ARG_CONTENT, content);
            args.putString(ARG_OK_TEXT, okText);
            args.putString(ARG_CANCEL_TEXT, cancelText);
        }
        showSafely();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Turns off cancelling by back press or outside touch at the DialogFragment level.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is consumed by returning true, so it cannot close the dialog.
                    // Every other key returns false and is handled normally.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false; // 默认返回 false
                    }
                }
            });
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        resources.updateConfiguration(config, dm);

        Log.i(TAG, "onCreateView: called.");
        View v = inflater.inflate(R.layout.mgtv_answer_dialog_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackgroundResource(R.drawable.answer_popup_background);

        Bundle args = getArguments();
        // A null title marks a freshly recreated fragment, so all four texts are restored from the
        // arguments bundle that setTexts filled.
        if (title == null && args != null) {
            title = args.getString(ARG_TITLE);
            content = args.getString(ARG_CONTENT);
            okText = args.getString(ARG_OK_TEXT);
            cancelText = args.getString(ARG_CANCEL_TEXT);
        }

        TextView dialog = v.findViewById(R.id.answer_dialog_title);
        TextView tvContent = v.findViewById(R.id.answer_dialog_content);
        final TextView btnOk = v.findViewById(R.id.answer_dialog_button_ok);
        final TextView btnCancel = v.findViewById(R.id.answer_dialog_button_default);

        // The four texts are applied only when the title view is found in the layout.
        if (dialog != null) {
            dialog.setText(title);
            tvContent.setText(content);
            btnOk.setText(okText);
            btnCancel.setText(cancelText);
        }

        // Reports true along with both button texts. Neither button dismisses the dialog here, so
        // closing it is left to the listener.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStatus(true, okText, cancelText);
                }
                Logger2.info(TAG, " btnOk click ");
            }
        });
        // Reports false with the same two texts.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger2.info(TAG, " btnCancel click ");
                if (listener != null) {
                    listener.onStatus(false, okText, cancelText);
                }
            }
        });
        return v;
    }

    /**
     * May be null, and then a button click only logs.
     */
    AnswerCallbacks.StatusCallback listener;

    public void setListener(AnswerCallbacks.StatusCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * 防闪退
     */
    public void showSafely() {
        // Running pending transactions first makes isAdded reflect any show that is already
        // queued, so a second setTexts call cannot add the dialog twice. Exceptions, such as the
        // IllegalStateException that a commit throws after the state is saved, are caught and
        // logged instead of crashing.
        FragmentManager manager = managerRef.get();
        if (manager == null) return;

        try {
            manager.executePendingTransactions();
            if (!isAdded()) {
                show(manager, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, "showDailog e:" + e.getMessage());
        }
    }

}
