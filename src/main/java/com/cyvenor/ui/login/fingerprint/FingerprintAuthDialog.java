/*
 * Modal dialog that runs a fingerprint check while it is visible and reports the result to an
 * optional listener. Construction builds the layout and registers an authentication callback with
 * the shared FingerprintAuthManager. Showing the dialog starts authentication, and each dismiss
 * stops it. Success and error notify the listener and close the dialog, while a non-matching
 * finger only shows a toast. The cancel button reports onCancel and closes.
 */
package com.cyvenor.ui.login.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;

public class FingerprintAuthDialog extends Dialog implements View.OnClickListener {

	private FingerprintManagerCompat.AuthenticationCallback authCallback;

	public interface AuthListener {
		void onAuthSucceeded();

		void onCancel();

		void onAuthError();
	}

	private TextView cancelButton;
	/**
	 * May be null; every use checks it first, so outcomes are silently dropped when no listener is
	 * set.
	 */
	AuthListener listener;

	public FingerprintAuthDialog(@NonNull Context context) {
		super(context, R.style.MGTransparentDialog);
		init();
	}

	@WithTryCatchRuntime
	private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_fingerprint_auth);

		setCanceledOnTouchOutside(false);
		// Back presses and outside taps cannot close the dialog, so it closes only when code calls
		// dismiss.
		setCancelable(false);

		cancelButton = (TextView) findViewById(R.id.tvCancel);
		cancelButton.setOnClickListener(this);

		authCallback = new FingerprintManagerCompat.AuthenticationCallback() {

			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);
				if (listener != null) {
					listener.onAuthSucceeded();
				}
				dismiss();
			}

			@Override
			public void onAuthenticationFailed() {
				super.onAuthenticationFailed();
				// A non-matching finger is not final: the dialog stays open for another try.
				ToastUtils.show(R.string.imgo_login_fingerprint_auth_failed);
			}

			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				super.onAuthenticationError(errMsgId, errString);
				if (listener != null) {
					listener.onAuthError();
				}
				ToastUtils.show(R.string.imgo_login_fingerprint_auth_error);
				dismiss();
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				super.onAuthenticationHelp(helpMsgId, helpString);
			}
		};
		// Registered at construction, before show calls startAuth, so results from the first
		// attempt reach this callback.
		FingerprintAuthManager.getInstance().setExternalCallback(authCallback);
	}

	@Override
	public void show() {
		super.show();
		FingerprintAuthManager.getInstance().startAuth();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Every close path goes through here, including the success, error and cancel handlers, so
		// authentication is stopped however the dialog ends.
		FingerprintAuthManager.getInstance().stopAuth();
	}

	public void setListener(AuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvCancel) {
			if (listener != null) {
				listener.onCancel();
			}
			dismiss();
		}
	}
}
