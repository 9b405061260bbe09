/*
 * Dialog with a text input, a confirm button and a display line, all looked up inside the
 * dialogLayout container when initView runs. A confirm click is handed to the view listener kept
 * by BaseDialog, callers read the typed text through setupWindow and push status text through
 * setDisplayText, and clearListeners drops every view reference.
 */
package com.cyvenor.ui.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.teltenix.R;
import com.cyvenor.widget.dialog.BaseDialog;

final class JumpUrlDialog extends BaseDialog {

    @Nullable
    private EditText contentInput;
    @Nullable
    private TextView confirmButton;
    @Nullable
    private TextView displayText;

    /**
     * Init BaseDialog
     *
     * @param context {@link Context}
     */
    public JumpUrlDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return com.rallerel.imgo.activity.R.layout.layout_web_test_dlg;
    }

    @Override
    public void initView(@NonNull Context context, View layout) {

        // The three views are found inside this container, not the whole layout, so they must sit
        // under dialogLayout.
        View dialogLayout = layout.findViewById(R.id.dialogLayout);
        contentInput = (EditText) dialogLayout.findViewById(com.rallerel.imgo.activity.R.id.etContent);
        confirmButton = (TextView) dialogLayout.findViewById(com.rallerel.imgo.activity.R.id.tvBtn);
        displayText = (TextView) dialogLayout.findViewById(com.rallerel.imgo.activity.R.id.tvDisplay);
        confirmButton.setText("跳转");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listener the click does nothing; the clicked button, not the
                // input, is passed on.
                if (getViewListener() != null) {
                    getViewListener().onViewCreated(v);
                }
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void clearListeners() {
        contentInput = null;
        // The click listener is detached before the button is dropped, so the anonymous listener,
        // which holds this dialog, is released with it.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
            confirmButton = null;
        }
        displayText = null;
        super.clearListeners();
    }

    public void setDisplayText(@Nullable String text) {
        // Returns silently before initView or after clearListeners; null or empty text clears the
        // line.
        if (displayText == null) {
            return;
        }
        displayText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Nullable
    public String setupWindow() {
        return LoginViewUtil.getText(contentInput);
    }
}
