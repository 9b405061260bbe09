/*
 * Reports a login tip error by turning a string resource id into its text and sending that text
 * through UeecReporterUtil. reportLoginTipError builds a join point from the static part set at
 * class load. It then runs a closure over the boxed id through the crash handler's
 * excuteWithTryCatch. adviseReportLoginTipError takes the same int and join point and does the
 * lookup and the report.
 */
package com.rallerel.oversea.report;

import androidx.annotation.StringRes;

import app.core.AppContext;
import aspectinternal.Boxing;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.AppResources;

import org.aspectj.lang.JoinPoint;

public class LoginUeecReportUtil {
    public static JoinPoint.StaticPart reportLoginTipErrorPointcut;

    public static void reportDefaultCloseError() {
        reportLoginTipError(AppResources.LoginStringRes.string_login_verify_default_close_error);
    }

    @WithTryCatchRuntime()
    public static void reportLoginTipError(@StringRes int resId) {
        try {
            JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(reportLoginTipErrorPointcut, null, null, Boxing.boxInt(resId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Boxing.boxInt(resId), joinPoint};
            aspect.excuteWithTryCatch(new ReportLoginTipErrorClosure(args).linkJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves this method unchanged, even though the method
            // declares no throws clause.
            throw sneakyRethrow(throwable);
        }
    }

    public static final void adviseReportLoginTipError(int i, JoinPoint joinPoint) {
        // The text is resolved through the application context, so an id that is not a string
        // resource throws here.
        String errorMsg = AppContext.getContext().getString(i);
        UeecReporterUtil.reportTipError(0, errorMsg
                , UeecReporterUtil.getTipLob("602210", errorMsg));
    }

    // 初始化切点静态信息
    public static void initPointcuts() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("LoginUeecReportUtil.java", LoginUeecReportUtil.class);
        reportLoginTipErrorPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "reportLoginTipError", "com.rallerel.oversea.report.LoginUeecReportUtil", "int", "resId", "", "void"), 20);
    }

    static {
        initPointcuts();
    }

    // 不经声明直接抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable itself is thrown, and the call never
        // returns.
        throw (T) thrown;
    }
}
