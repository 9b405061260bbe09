/*
 * Null-tolerant helpers for login screens: dismissing dialogs, reading EditText content, sizing
 * compound drawables, changing visibility and starting activities. getText builds an AspectJ join
 * point and passes the view with it to a GetTextClosure, which the crash-handler aspect runs under
 * try/catch. readText takes that same view and join point pair.
 */
package com.rallerel.oversea.login.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import closures.GetTextClosure;

import hook.ImgoContextManager;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

public class LoginViewUtil {
    public static JoinPoint.StaticPart getTextJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LoginViewUtil.java", LoginViewUtil.class);
        getTextJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getText", "com.rallerel.oversea.login.util.LoginViewUtil",
                        "android.widget.EditText", "view", "", "java.lang.String"), 56);
    }

    /**
     * 提示框显示消失，并判断不为空
     */
    public static void dismissIfShowing(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 安全的拿控件数据
     */
    public static final String readText(EditText view, JoinPoint joinPoint) {
        // Returns null, not an empty string, when the view or its Editable is missing, so callers
        // must check for null.
        if (view == null)
            return null;
        final Editable editable = view.getText();
        if (editable == null)
            return null;
        return editable.toString();
    }

    /**
     * 填充图片大小
     */
    public static void setCompoundDrawablesWithBounds(@Nullable TextView textView, @Nullable final Drawable left, @Nullable final Drawable top, @Nullable final Drawable right, @Nullable final Drawable bottom) {
        if (textView == null) {
            return;
        }
        if (left != null) {
            // setCompoundDrawables expects bounds to be set already, so each non-null drawable
            // gets its intrinsic size at origin 0,0. A drawable with no intrinsic size reports -1
            // here.
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
        }

        textView.setCompoundDrawables(left, top, right, bottom);
    }

    public static boolean setVisibilityIfChanged(@Nullable View v, int visibility) {
        if (v == null)
            return false;
        int toVisibility = visibility;
        int nowVisibility = v.getVisibility();
        // Returns false for a null view or when the visibility already matches, and true only when
        // setVisibility was actually called.
        if (nowVisibility == toVisibility)
            return false;
        v.setVisibility(toVisibility);
        return true;
    }

    /**
     * 安全打开页面
     */
    public static boolean startActivitySafely(final Context context, final Intent intent) {
        if (context == null || intent == null)
            return false;
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // Android throw, so the flag is added. This changes the caller's Intent object.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    @WithTryCatchRuntime
    public static String getText(@Nullable EditText view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(getTextJoinPoint, null, null, view);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {view, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetTextClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // getText declares no checked exceptions, so a Throwable from the aspect is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and unchecked, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
