/*
 * JSON bean for a verification response. isSuccess requires a non-empty token plus non-null suid
 * and reqId, and needToRefreshVerifyDialog checks for the refresh action. getCloseDialogMsg runs
 * through LibTryCatchRuntimeAspect with a CloseDialogJoinPoint closure. The closure is built from
 * this instance, the context and a join point prepared at class load. getCloseDialogMsgBody takes
 * those same three values and returns msg or a default localized error.
 */
package com.rallerel.oversea.login.bean;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import joinpoint.JoinPointFactory;

import app.login.verify.CloseDialogJoinPoint;

import login.AppResources;

import org.aspectj.lang.JoinPoint;

public class VerifyResult implements JsonInterface {

    private static final String REFRESH = "refresh";

    public int code;
    public String msg;
    public String action;
    public Data data;
    public String reqId;
    public String suid;

    public boolean isSuccess() {
        // Example: token "abc", suid "" and reqId "r1" count as success, because suid and reqId
        // are only checked for null, not for emptiness. Token "" fails.
        if (data != null
                && data.token != null
                && !TextUtils.isEmpty(data.token)
                && suid != null
                && reqId != null) {
            return true;
        }
        return false;
    }

    public boolean needToRefreshVerifyDialog() {
        return TextUtils.equals(REFRESH, action);
    }

    @WithTryCatchRuntime
    public String getCloseDialogMsg(final Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(methodJoinPoint, this, this, context);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CloseDialogJoinPoint(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchanged, including checked ones, so callers see the
            // original type.
            throw rethrow(undeclared);
        }
    }

    /**
     * Set by preClinit in the static block before any instance method can run.
     */
    private static JoinPoint.StaticPart methodJoinPoint;
    private static void preClinit() {
        JoinPointFactory factory = new JoinPointFactory("VerifyResult.java", VerifyResult.class);
        methodJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "getCloseDialogMsg", "com.rallerel.oversea.login.bean.VerifyResult", "android.content.Context", "context", "", "java.lang.String"), 58);
    }

    public static final String getCloseDialogMsgBody(VerifyResult result, Context context, JoinPoint joinPoint) {
        // Falls back to the same default close-error string that ImgoLoginRiskControlVerifyInfo
        // uses.
        if (TextUtils.isEmpty(result.msg)) {
            return context.getResources().getString(AppResources.LoginStringRes.string_login_verify_default_close_error);
        }
        return result.msg;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        preClinit();
    }

    /**
     * Only its token is read, by isSuccess.
     */
    public static class Data implements JsonInterface {
        public String token;

    }
}
