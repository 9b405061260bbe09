/*
 * A modal dialog that runs a fingerprint check for as long as it is shown. Its constructor
 * registers a DialogAuthCallback as the FingerprintAuthManager singleton's single result callback.
 * show() starts authentication and every dismiss() stops it. Results reach the listener through
 * DialogAuthCallback, which also closes the dialog. Because the manager keeps one callback slot,
 * the most recently constructed dialog receives all results.
 */
package com.rallerel.oversea.login.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.AppResources;

public class FingerprintAuthDialog extends Dialog implements View.OnClickListener {

    public TextView cancelView;

    public AuthDialogListener listener;

    public FingerprintManagerCompat.AuthenticationCallback authCallback;

    public FingerprintAuthDialog(@NonNull Context context) {
        super(context, AppResources.StyleIds.MGTransparentDialog);
        init();
    }

    @WithTryCatchRuntime
    private void init(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.dialog_fingerprint_auth);
        // Outside taps and the back key cannot close the dialog, so it closes only through
        // tvCancel or DialogAuthCallback, and both paths run the dismiss override that stops
        // authentication.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        cancelView = findViewById(AppResources.IdRes2.tvCancel);
        cancelView.setOnClickListener(this);

        // The callback is registered at construction, before show() starts authentication, and it
        // replaces any callback an earlier dialog registered.
        authCallback = new DialogAuthCallback(this);
        FingerprintAuthManager.getInstance().setAuthCallback(authCallback);
    }

    public void setListener(AuthDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal path (cancel, success, error) and cancels the manager's
        // CancellationSignal; stopAuth tolerates being called when no session is active.
        FingerprintAuthManager.getInstance().stopAuth();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes2.tvCancel){
            if (listener != null){
                // onCancel fires before the dialog closes, and only for the tvCancel view.
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // startAuth returns false when no CryptoObject could be created; the result is not checked
        // here, so the dialog then waits for the user to press cancel.
        FingerprintAuthManager.getInstance().startAuth();
    }

    /**
     * No method here is called for a single failed attempt; those only toast inside
     * DialogAuthCallback.
     */
    public interface AuthDialogListener{
        /**
         * 用户主动点取消
         */
        void onCancel();
        /**
         * 验证成功
         */
        void onAuthSuccess();
        /**
         * 验证错误
         */
        void onAuthError();
    }
}
