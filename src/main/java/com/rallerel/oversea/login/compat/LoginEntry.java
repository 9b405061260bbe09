/*
 * Opens the login screen. showLoginDefault and showLoginFrom lead into showLogin, which packs its
 * context and page source with a join point and has LibTryCatchRuntimeAspect run them through a
 * ShowLoginInvoker. navigateToLoginActivity takes the same argument layout and routes to the login
 * activity.
 */
package com.rallerel.oversea.login.compat;

import android.content.Context;

import aopconvert.ArgConverter;

import aopruntime.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.AppResources;

import loginaop.ShowLoginInvoker;

import org.aspectj.lang.JoinPoint;

import route.Router;

public class LoginEntry {

    public static JoinPoint.StaticPart showLoginJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LoginEntry.java", LoginEntry.class);
        showLoginJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "showLogin", "com.rallerel.oversea.login.compat.LoginEntry", "android.content.Context:int","context:pageFrom", "", "void"), 40);
    }

    public static void showLoginDefault(){
        showLoginFrom(0);
    }

    public static void showLoginFrom(int pageFrom){
        // Always passes a null context, so callers of these shortcuts cannot supply one.
        showLogin(null,pageFrom);
    }

    /**
     * 进入应用的登录流程
     */
    public static final void navigateToLoginActivity(Context context,int pageFrom, JoinPoint joinPoint){
        // Sends pageFrom as the "extra_page_from" int extra with fade transitions; the join point
        // is not read.
        new Router
                .RouterBuilder()
                .withPath("/mglogin/ImgoLoginActivity")
                .withInt("extra_page_from",pageFrom)
                .withTransition(AppResources.anim.fade_in,AppResources.anim.fade_out)
                .build()
                .navigateFrom(context);
    }

    /**
     * 显示登录
     */
    @WithTryCatchRuntime
    public static void showLogin(Context context,int pageFrom) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showLoginJoinPoint, null, null, context, ArgConverter.toInteger(pageFrom));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {context, ArgConverter.toInteger(pageFrom), joinPoint};
            aspect.excuteWithTryCatch(new ShowLoginInvoker(args).linkJoinPoint(65536));
        } catch (Throwable undeclared) {
            // sneakyRethrow's generic throws T is inferred as RuntimeException, so any Throwable,
            // checked or not, leaves showLogin unchanged without a throws clause; the leading
            // throw satisfies flow analysis.
            throw sneakyRethrow(undeclared);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
