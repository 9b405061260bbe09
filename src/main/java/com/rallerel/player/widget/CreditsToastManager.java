/*
 * Process-wide helper that shows the credits task notice, requests a credit take and displays the
 * result as a short toast. A single instance, created lazily by the holder class, is shared by
 * every caller, such as CreditsReceiveToast.takeImpl. Each of the three entry points wraps its
 * arguments and a join point in a closure for LibTryCatchRuntimeAspect, and the matching static
 * Impl method holds the body. takeCreditsImpl reads the shared taskRef and creditsType fields and
 * sends its request only when both are usable.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.base.R;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

public class CreditsToastManager {
    private static JoinPoint.StaticPart showToastPointcut = null;
    private static JoinPoint.StaticPart takeCreditsPointcut = null;
    private static JoinPoint.StaticPart showResultPointcut = null;
    /**
     * Held weakly so the long-lived singleton does not keep the task reachable; a cleared
     * reference makes takeCreditsImpl do nothing.
     */
    private WeakReference<HttpTask> taskRef;
    /**
     * Sent as the type parameter; while it is 0 no take request is made.
     */
    private int creditsType;

    /**
     * Holder idiom: the JVM initialises InstanceHolder once, thread-safely, on the first
     * getInstance call, so no locking is needed.
     */
    private static class InstanceHolder {
        private static final CreditsToastManager instance = new CreditsToastManager();
    }

    private CreditsToastManager() {
    }

    public static CreditsToastManager getInstance() {
        return InstanceHolder.instance;
    }

    @WithTryCatchRuntime
    public void showToast(Context context, CreditsTaskToastEntity entity) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new JumpWebVipJoin(new Object[]{this, context, entity, Factory.makeJP(showToastPointcut, this, this, context, entity)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showToastImpl(CreditsToastManager manager, Context context, CreditsTaskToastEntity entity, JoinPoint jp) {
        // Shows nothing for a missing entity or data, or when status is 0.
        if (entity != null && entity.data != null && entity.data.status != 0) {
            AppCompatActivity activity = app.util7.DeviceInfo.getActivity(context);
            if (activity != null) {
                // If a fragment is already registered under this tag, no second notice is added.
                CreditsTaskToast toast = (CreditsTaskToast) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.widget.CreditsTaskToast");
                if (toast == null) {
                    new CreditsTaskToast().show(activity, entity);
                }
            }
        }
    }

    @WithTryCatchRuntime
    void takeCredits() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideInputMethodClosure(new Object[]{this, Factory.makeJP(takeCreditsPointcut, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void takeCreditsImpl(CreditsToastManager manager, JoinPoint jp) {
        // All three conditions must hold, or the call is skipped without notice; the request goes
        // through the task with prepare(true) and a CreditsTakeCallback built with this manager.
        if (manager.taskRef != null && manager.taskRef.get() != null && manager.creditsType != 0) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("type", Integer.valueOf(manager.creditsType));
            manager.taskRef.get().prepare(true).request("https://credits.api.example/user/creditsTake", params, new CreditsTakeCallback(manager));
        }
    }

    @WithTryCatchRuntime
    final void showResult(String text) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DelayShowLookVipJoin(new Object[]{this, text, Factory.makeJP(showResultPointcut, this, this, text)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showResultImpl(CreditsToastManager manager, String text, JoinPoint jp) {
        Context context = AppContext.getContext();
        // The layout root must be a TextView, because it is cast directly and used as the toast's
        // whole view.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_credits_result_toast, null);
        textView.setText(text);
        Toast toast = new Toast(context);
        // The vertical offset from the bottom edge is 64 dp passed through ScreenUtil.dpToPx.
        toast.setGravity(Gravity.BOTTOM | 1, 0, ScreenUtil.dpToPx(context, 64.0f));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(textView);
        toast.show();
    }

    /**
     * Runs at class load from the static block, so the three pointcut fields are set before any
     * entry point is called.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CreditsToastManager.java", CreditsToastManager.class);
        showToastPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showToast", "com.rallerel.player.widget.CreditsToastManager", "android.content.Context:com.rallerel.imgo.vod.CreditsTaskToastEntity", "context:entity", "", "void"), 64);
        takeCreditsPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("0", "takeCredits", "com.rallerel.player.widget.CreditsToastManager", "", "", "", "void"), 84);
        showResultPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showResult", "com.rallerel.player.widget.CreditsToastManager", "java.lang.String", "text", "", "void"), 121);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type only lets callers write throw rethrow(t); the method never
        // returns normally.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
