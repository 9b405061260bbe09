/*
 * Shows a bind-fingerprint dialog that cannot be dismissed with back or an outside tap. The right
 * button posts an open-touch request and the left button cancels. A requesting flag blocks repeat
 * submits while a spinner shows. A reply either saves the returned touch token through
 * FingerprintAuthManager and reports success, logs the user out on 401, or shows a toast and
 * reports failure. Every handled outcome ends by dismissing the dialog.
 */
package com.cyvenor.ui.login.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.UserInfo;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.login.entity.OpenTouchEntity;

/**
 * 绑定指纹Dialog弹窗
 */
public class FingerprintBindDialog extends Dialog implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * True while a request is in flight; requestOpenTouch returns early when it is set, so
     * repeated taps send only one request.
     */
    boolean requesting;
    BindActionListener listener;
    /**
     * Marks the current request; callbacks compare their captured task against it, so once dismiss
     * clears it, late replies are ignored.
     */
    private HttpTask httpTask;

    public FingerprintBindDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialog);
        initViews();
    }

    @Override
    public void dismiss() {
        if (httpTask != null) {
            httpTask = null;
        }
        super.dismiss();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fingerprint_bind);
        setCanceledOnTouchOutside(false);
        // With back and outside taps turned off, only the buttons or a request result close the
        // dialog.
        setCancelable(false);
        progressBar = findViewById(R.id.progressBar);
        leftButton = findViewById(R.id.tvLeft);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.tvRight);
        rightButton.setOnClickListener(this);


    }

    @WithTryCatchRuntime
    private void showLoading() {
        DialogUtils.setViewVisibility(progressBar, View.VISIBLE);
    }

    private void hideProgress() {
        DialogUtils.setViewVisibility(progressBar, View.GONE);
    }

    public void setListener(BindActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRight) {
            requestOpenTouch();
        } else if (v.getId() == R.id.tvLeft) {
            // Cancel clears the flag and spinner first, so the state is reset before the listener
            // hears onCancel.
            requesting = false;
            hideProgress();
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }


    @WithTryCatchRuntime
    private void requestOpenTouch() {
        if (requesting) {
            return;
        }
        requesting = true;
        showLoading();
        if (httpTask == null) {
            httpTask = new HttpTask(null);
        }
        // Captures this request's task; a reply that arrives after dismiss, or after another task
        // replaced the field, no longer matches and is dropped.
        final HttpTask task = httpTask;
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "exampleappphone", HttpParams.Type.BODY);
        params.put("touch_type", 1, HttpParams.Type.BODY);
        params.put("did", DeviceUtil.getDeviceId(), HttpParams.Type.BODY);
        httpTask.configure(true).request("https://auth.example/OpenTouch", params, new ImgoHttpCallBack<OpenTouchEntity>() {
            @Override
            public void onSuccess(OpenTouchEntity response) {
                if (task != httpTask) {
                    return;
                }
                requesting = false;
                hideProgress();
                if (response != null) {
                    // A 401 logs the user out and closes the dialog without notifying the
                    // listener.
                    if (response.code == 401) {
                        UserInfo.logout();
                        dismiss();
                        return;
                    } else if (response.code != 200) {
                        // Any other non-200 code goes through the failure path with the server
                        // message, so the user sees a toast and the listener gets onBindFailed.
                        onFailure(0, response.msg != null ? response.msg.toString() : null);
                        return;
                    }
                    // Missing data still counts as success for the listener; no token is saved in
                    // that case.
                    if (response.data != null) {
                        FingerprintAuthManager.getInstance().saveTouchToken(response.data.touch_token);
                    }

                    if (listener != null) {
                        listener.onBindSuccess();
                    }
                    dismiss();
                } else {
                    // A null response closes the dialog without a toast or any listener call.
                    dismiss();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (task != httpTask) {
                    return;
                }
                requesting = false;
                hideProgress();
                // The message comes straight from the caller, either the network layer or the
                // non-200 branch above, and may be null.
                ToastUtil.showToast(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
                if (listener != null) {
                    listener.onBindFailed();
                }
                dismiss();
            }
        });
    }

    public interface BindActionListener {
        void onBindSuccess();

        void onBindFailed();

        void onCancel();
    }
}
