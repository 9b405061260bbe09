/*
 * Shows a non-cancelable two-button dialog. The right button posts a request to turn on
 * fingerprint login for this device and passes the reply to OpenTouchCallback. The left button
 * reports cancel to the listener and closes the dialog. A click reaches sendOpenTouchRequest
 * through requestOpenTouch, which packs the dialog and a JoinPoint into an invocation for the
 * crash-guard aspect to run; showLoading reaches showProgressBar the same way. The requesting
 * flag, the HttpClient and the progress bar are shared across these steps.
 */
package com.rallerel.oversea.login.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import app.util7.DeviceInfo;
import app.http.trace.HttpClient;
import joinpoint.JoinPointFactory;
import login.AppResources;
import org.aspectj.lang.JoinPoint;

public class FingerprintBindDialog extends Dialog implements View.OnClickListener {
    /**
     * Both are built once in the static block and must be set before requestOpenTouch or
     * showLoading runs, since each JoinPoint is made from them.
     */
    public static JoinPoint.StaticPart showLoadingStaticPart;
    public static JoinPoint.StaticPart requestOpenTouchStaticPart;
    public TextView leftButton, rightButton;
    public DialogCallback listener;
    public HttpClient request;
    public ProgressBar progressBar;
    /**
     * This class sets it true only in sendOpenTouchRequest; setRequesting is the shown way to
     * clear it.
     */
    public boolean requesting;

    static {
        initJoinPoints();
    }

    public interface DialogCallback {
        void onSuccess();
        void onError();
        void onCancel();
    }
    public FingerprintBindDialog(@NonNull Context context) {
        super(context, AppResources.StyleIds.MGTransparentDialog);
        initViews();
    }

    public static DialogCallback getListener(FingerprintBindDialog dialog) {
        return dialog.listener;
    }

    public static boolean setRequesting(FingerprintBindDialog dialog, boolean requesting) {
        dialog.requesting = requesting;
        return requesting;
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("FingerprintBindDialog.java", FingerprintBindDialog.class);
        showLoadingStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showLoading", "com.rallerel.oversea.login.fingerprint.FingerprintBindDialog", "", "", "",
                "void"), 69);
        requestOpenTouchStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestOpenTouch", "com.rallerel.oversea.login.fingerprint.FingerprintBindDialog", "", "", "",
                "void"), 94);
    }

    public final void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.dialog_fingerprint_bind);
        setCanceledOnTouchOutside(false);
        // With both cancel paths off, the left button is how the user leaves, and that path calls
        // onCancel before dismiss.
        setCancelable(false);
        progressBar = findViewById(AppResources.IdRes2.progressBar);
        leftButton = findViewById(AppResources.IdRes2.tvLeft);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(AppResources.IdRes2.tvRight);
        rightButton.setOnClickListener(this);
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes2.tvRight) {
            requestOpenTouch();
        } else if (v.getId() == AppResources.IdRes2.tvLeft) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    // Runs the body of requestOpenTouch through the crash-guard aspect
    @WithTryCatchRuntime
    private void requestOpenTouch() {
        try {
            // The dialog is both this and target of the JoinPoint, and the state array must keep
            // the order {dialog, joinPoint} that FingerprintBindDialogOpenTouchInvocation reads by
            // index.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestOpenTouchStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new FingerprintBindDialogOpenTouchInvocation(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect leave a method that declares none,
            // unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void sendOpenTouchRequest(FingerprintBindDialog dialog, JoinPoint joinPoint) throws Throwable {
        // Repeated taps return here and send nothing until requesting is cleared.
        if (dialog.requesting) {
            return;
        }
        dialog.requesting = true;
        dialog.showLoading();
        // The client is created once and reused; dismiss drops the reference, so the next send
        // builds a new one.
        if (dialog.request == null) {
            dialog.request = new HttpClient(null);
        }
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "exampleapp", HttpParams.Type.BODY);
        params.put("touch_type", 1, HttpParams.Type.BODY);
        params.put("did", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);
        dialog.request.setFlag(true).request("https://account.example/OpenTouch", params, new OpenTouchCallback(dialog));
    }

    // Runs the body of showLoading through the crash-guard aspect
    @WithTryCatchRuntime
    private void showLoading() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showLoadingStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new FingerprintBindDialogProgressInvocation(state).linkJoinPoint(69648));
    }

    public static final void showProgressBar(FingerprintBindDialog dialog, JoinPoint joinPoint) {
        LoginViewUtil.setVisibilityIfChanged(dialog.progressBar, View.VISIBLE);
    }
    /**
     * Hides the bar directly, without the aspect path that showLoading uses.
     */
    public final void hideLoading() {
        LoginViewUtil.setVisibilityIfChanged(progressBar, View.GONE);
    }

    @Override
    public void dismiss() {
        if (request != null) {
            request = null;
        }
        super.dismiss();
    }

    /**
     * The unchecked cast to T lets the original Throwable escape as is; the RuntimeException
     * return type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
