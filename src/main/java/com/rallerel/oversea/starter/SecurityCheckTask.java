/*
 * Runs two startup checks on the caller's thread: whether the device is rooted, and whether the
 * app's signature hash matches the configured token. A failed check only posts a delayed toast
 * through the application's handler, so startup carries on either way.
 */
package com.rallerel.oversea.starter;

import lib.app.base.AppConfig;
import app.core.AppContext;
import lib.app.base.util.Logger;
import com.rallerel.imgo.util.ToastUtils;
import app.starter.hooks.AppResources;
import lib.tools.device.root.RootDetector;
import app.security.hook.SignatureChecker;

public class SecurityCheckTask implements Runnable {
    /**
     * Held only to reach its mHandler, which posts the warning toasts.
     */
    private final ImgoApplication application;

    public SecurityCheckTask(ImgoApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        RootDetector rootDetector = new RootDetector(AppContext.getContext());
        if (rootDetector.isRooted()) {//检测 root
            // The 500 ms delay is shorter than the signature toast's 1000 ms, so the root warning
            // shows first when both checks fail.
            application.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(AppResources.string.app_toast_root_check);
                }
            }, 500);
        }
        SignatureChecker signatureChecker = new SignatureChecker(AppContext.getContext(),
                AppConfig.token);//生成对象
        String signatureToken = signatureChecker.getSignatureHash();//获取 SHA1
        boolean isLegalSign = signatureChecker.matches();//是否合法校验
        // Logs the expected and obtained hashes next to the result, so a mismatch can be compared
        // in debug output.
        Logger.debug(ImgoApplication.TAG, "BuildConfig.SIGNATURE_SHA1=" + AppConfig.token + ",obtainedSha1=" + signatureToken + ",signatureSuccess=" + isLegalSign);
        if (!isLegalSign) {
            application.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(AppResources.string.app_toast_signature_check);
                }
            }, 1000);
        }
    }


}
