/*
 * Runs off the main thread at startup to check for a rooted device and to compare the APK
 * signature's SHA-1 with GlobalSettings.signatureSha1. Each failed check posts a long toast
 * through the application's mHandler, so the toasts appear on that handler's thread and not on the
 * executor.
 */
package com.rallerel.oversea.starter;

import app.core.AppContext;
import app.core.GlobalSettings;
import com.scottyab.rootbeer.RootBeer;
import app.security.SignatureVerifier;
import app.util7.Logger2;
import app.util7.ToastUtils;

public class SignatureCheckTask implements Runnable {
    private final ImgoApplication application;

    public SignatureCheckTask(ImgoApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        /*
         * 开机检测手机是否ROOT了
         */
        if (new RootBeer(AppContext.getContext()).isRooted()) {
            // The root toast is delayed by 500 ms, and the signature toast by 1000 ms, so when
            // both checks fail the root toast comes first.
            application.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongBottomResourceToast(R.string.app_toast_root_check);
                }
            }, 500);
        }

        /*
         * 开机检测签名
         */
        SignatureVerifier checker = new SignatureVerifier(AppContext.getContext(), GlobalSettings.signatureSha1);
        // The actual SHA-1 is read only so it can be logged next to the expected value and the
        // match result.
        String obtainedSha1 = checker.getActual();
        boolean signatureSuccess = checker.matches();
        Logger2.info(ImgoApplication.TAG, "BuildConfig.SIGNATURE_SHA1=" + GlobalSettings.signatureSha1
                + ",obtainedSha1=" + obtainedSha1
                + ",signatureSuccess=" + signatureSuccess);
        if (!signatureSuccess) {
            application.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongBottomResourceToast(R.string.app_toast_signature_check);
                }
            }, 1000);
        }
    }
}
