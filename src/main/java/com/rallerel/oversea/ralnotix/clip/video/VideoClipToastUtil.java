/*
 * Shows a custom bottom-centered toast for video clip screens and builds toast text with a colored
 * middle part. displayToastView keeps one toast through the static weak reference toastRef. If
 * that toast is still showing, it only gets new text and the 3000 duration again. Otherwise it is
 * dismissed, and a fresh DelayedTask is built, shown and remembered. showToast and getToastStr
 * wrap their arguments with a join point and pass an invoker to LibTryCatchRuntimeAspect.
 */
package com.rallerel.oversea.ralnotix.clip.video;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import androidx.annotation.Nullable;

import app.core.AppContext;
import util.DensityUtils;

import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import reflect.JoinPointFactory;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;

import popup.DelayedTask;

import videoclip.ToastShowInvoker;
import videoclip.ToastTextInvoker;

public class VideoClipToastUtil {
    /**
     * Holds the last shown toast weakly; null before the first toast and after a stale one is
     * dropped.
     */
    public static WeakReference<DelayedTask> toastRef = null;
    public static JoinPoint.StaticPart showToastPart = null;
    public static JoinPoint.StaticPart getToastStrPart = null;

    // Builds the static join point parts used by the aspect-wrapped methods.
    public static void initJoinPointParts() {
        JoinPointFactory dumpClinit = new JoinPointFactory("VideoClipToastUtil.java", VideoClipToastUtil.class);
        showToastPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "showToast", "com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil", "android.app.Activity:java.lang.CharSequence", "activity:text", "", "void"), 33);
        // Parameter types and names are colon-separated and must match the method's parameter
        // list.
        getToastStrPart = dumpClinit.makeStaticPart("method-execution", dumpClinit.makeMethodSignature("9", "getToastStr", "com.rallerel.oversea.ralnotix.clip.video.VideoClipToastUtil", "java.lang.String", "showStr", "", "java.lang.CharSequence"), 69);
    }

    static {
        initJoinPointParts();
    }

    @WithTryCatchRuntime
    public static CharSequence getToastStr(String str) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getToastStrPart, null, null, str);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = joinPoint;
            // The aspect's Object result is cast to CharSequence for callers.
            return (CharSequence) aspectOf.excuteWithTryCatch(new ToastTextInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Colors the text between the first and the last space.
    public static final CharSequence buildHighlightedText(String str, JoinPoint joinPoint) {
        // Null input returns null. Example: "a bc d" has its first space at 1 and its last at 4,
        // so the span covers " bc", with the leading space colored and the trailing one not.
        if (str != null) {
            SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(str);
            // Text inserted at either edge stays
            // uncolored.
            valueOf.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(AppResources.ColorRes2.color_FF4500)), str.indexOf(" "), str.lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return valueOf;
        }
        return null;
    }

    @WithTryCatchRuntime
    public static void showToast(@Nullable Activity activity, CharSequence charSequence) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showToastPart, null, null, activity, charSequence);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[3];
            // Slots are activity, text, then the join point.
            objArr[0] = activity;
            objArr[1] = charSequence;
            objArr[2] = joinPoint;
            aspectOf.excuteWithTryCatch(new ToastShowInvoker(objArr).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    public static final void displayToastView(Activity activity, CharSequence text, JoinPoint joinPoint) {
        // Nothing happens for a null or finishing activity, or for null or empty text, so no toast
        // opens on a closing screen.
        if (activity != null && !activity.isFinishing() && text != null && text.length() > 0) {
            WeakReference<DelayedTask> weakReference = toastRef;
            if (weakReference != null) {
                // get() returns null once the toast has been collected; that case only clears
                // toastRef.
                DelayedTask toast = weakReference.get();
                if (toast != null) {
                    // Reuse the toast that is still showing.
                    if (toast.isShowing()) {
                        // The showing toast is reused even if another activity created it; only
                        // its duration and tip text change.
                        toast.setDuration(3000);
                        toast.setText(AppResources.IdRes2.tip, text);
                        return;
                    }
                    // A toast that is no longer showing is dismissed before a new one is built,
                    // and toastRef is cleared below.
                    toast.dismiss();
                }
                toastRef = null;
            }
            // The 81 dp offset is converted to pixels
            // for this activity's density.
            DelayedTask toast = (new DelayedTask(activity)
                    .setLayout(AppResources.LayoutRes2.layout_vc_toast)
                    .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                    .setYOffset(DensityUtils.toPixelsFromDp(activity, 81.0f))
                    .setDuration(3000)
                    .setAnimationStyle(android.R.style.Animation_Toast)).setText(AppResources.IdRes2.tip, text);
            // The new toast uses the same 3000 duration and tip view id as the reuse path, so both
            // paths display text alike.
            toast.show();
            // Stored weakly so the toast and its activity can be collected; the next call then
            // builds a new toast.
            toastRef = new WeakReference<>(toast);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
