/*
 * Opens the login screen through the router and passes along an int telling which page the request
 * came from. The two shortcut methods both end in showLogin with a null context. showLogin runs
 * startLoginActivity through LibTryCatchRuntimeAspect and rethrows anything that escapes without
 * declaring it.
 */
package com.cyvenor.ui.login.compat;

import android.content.Context;

import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 登录入口
 *
 */
public class LoginEntry {
    /**
     * Private, so the class is used only through its static methods.
     */
    private LoginEntry() {

    }

    /**
     * 使用默认登录页面登录
     */
    public static void showDefaultLogin() {
        // Uses 0 as the source page.
        showLoginFrom(0);
    }

    /**
     * 使用默认登录页面登录
     */
    public static void showLoginFrom(int pageFrom) {
        showLogin(null, pageFrom);
    }

    /**
     * 使用默认登录页面登录
     */
    @WithTryCatchRuntime
    public static void showLogin(Context context, int pageFrom) {
        try {
            // Runs startLoginActivity through the try-catch aspect
            final JoinPoint joinPoint = Factory.makeJP(showLoginJoinPoint, null, null, context, Conversions.intObject(pageFrom));
            final LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // pageFrom is boxed because the closure arguments travel in an Object array, with the
            // join point placed last.
            final Object[] args = {context, Conversions.intObject(pageFrom), joinPoint};
            aspect.excuteWithTryCatch(new ShowLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set by the static initializer before any static method runs. Its signature records
     * showLogin's parameter types and names.
     */
    private static JoinPoint.StaticPart showLoginJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        final Factory factory = new Factory("LoginEntry.java", LoginEntry.class);
        showLoginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showLogin", "com.cyvenor.ui.login.compat.LoginEntry", "android.content.Context:int", "context:pageFrom", "", "void"), 38);
    }

    /**
     * 启动新的登录界面
     *
     * @param context  起始页面
     * @param fromPage 来源页面
     */
    static final void startLoginActivity(Context context, int fromPage, JoinPoint joinPoint) {
        // The source page goes into the route's "extra_page_from" int extra, and navigation to the
        // login activity starts from the given context.
        new RouterBuilder()
                .withPath("/mglogin/ImgoLoginActivity")
                .withInt("extra_page_from", fromPage)
                .build().navigateFrom(context);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the caught throwable unchanged, and the method never
        // returns.
        throw (T) thrown;
    }

}
