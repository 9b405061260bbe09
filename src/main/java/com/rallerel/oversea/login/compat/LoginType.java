/*
 * Defines the integer login-type codes and maps each to a report code, an icon drawable and a
 * display-name string. Each mapping returns 0 for a type it does not cover. getReportType routes
 * its lookup through LibTryCatchRuntimeAspect with a ReportTypeInvoker, built from the boxed type
 * and a join point prepared when the class loads. toReportType takes that same argument layout and
 * holds the actual table.
 */
package com.rallerel.oversea.login.compat;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import aopconvert.ArgConverter;

import aopruntime.JoinPointFactory;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import login.AppResources;

import loginaop.ReportTypeInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * 登录方式常量。
 */

public class LoginType {

    /**
     * Sentinel for no login: ImgoLoginDataProvider writes and tests it to mark an absent history,
     * and every mapping here gives 0 or false for it.
     */
    public static final int TYPE_NONE = 0;
    /**
     * 邮箱登录
     */
    public static final int TYPE_MAIL = 1;
    /**
     * 账号密码
     */
    public static final int TYPE_PASSWORD = 2;

    /**
     * TYPE_SMS has a report code (2), but getLoginIconRes and getLoginModeNameRes both return 0
     * for it.
     */
    public static final int TYPE_SMS = 3;

    /**
     * Of the reserved values, only TYPE_RESERVED_7 appears in a mapping, as report code 201; the
     * others fall to each switch's default.
     */
    public static final int TYPE_RESERVED_4 = 4;

    public static final int TYPE_RESERVED_5 = 5;

    public static final int TYPE_RESERVED_7 = 7;

    public static final int TYPE_RESERVED_100 = 100;

    public static final int TYPE_RESERVED_101 = 101;

    /**
     * QQ
     */
    public static final int TYPE_QQ = 3001;

    /**
     * 微信
     */
    public static final int TYPE_WECHAT = 3002;

    /**
     * 华为
     */
    public static final int TYPE_HUAWEI = 3003;

    /**
     * 微博
     */
    public static final int TYPE_WEIBO = 3004;

    /**
     * faceBook
     */
    public static final int TYPE_FACEBOOK = 3005;

    /**
     * twitter
     */
    public static final int TYPE_TWITTER = 3006;

    /**
     * google
     */
    public static final int TYPE_GOOGLE = 3007;

    /**
     * Astro 登录
     */
    public static final int TYPE_ASTRO = 3008;

    /**
     * TikTok 登录
     */
    public static final int TYPE_TIKTOK = 3009;

    public static JoinPoint.StaticPart reportTypeJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LoginType.java", LoginType.class);
        // Assigned once during class initialization, before any outside call to getReportType can
        // build a join point from it.
        reportTypeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getReportType", "com.rallerel.oversea.login.compat.LoginType", "int", "loginType", "", "int"), 202);
    }

    /**
     * 登录type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {
    }


    // 通过 LibTryCatchRuntimeAspect 切面包裹执行 toReportType
    @WithTryCatchRuntime
    public static int getReportType(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportTypeJoinPoint, null, null, ArgConverter.toInteger(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.toInteger(type), joinPoint};
            // The aspect returns an Object, which ArgConverter.toInt turns back into a primitive
            // int.
            return ArgConverter.toInt(aspect.excuteWithTryCatch(new ReportTypeInvoker(args).linkJoinPoint(65536)));
        } catch (Throwable undeclared) {
            // Same rethrow helper as in LoginEntry: the original Throwable propagates without a
            // throws clause.
            throw sneakyRethrow(undeclared);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The join point is not read. Example: 3002 (TYPE_WECHAT) gives 3 and 3007 (TYPE_GOOGLE) gives
     * 6. TYPE_ASTRO, TYPE_NONE and any unlisted value give 0, so 0 covers both no login and
     * unmapped types.
     */
    public static final int toReportType(int type, JoinPoint joinPoint){
        switch (type) {
            case LoginType.TYPE_MAIL:
                return 11;
            case LoginType.TYPE_PASSWORD:
                return 1;
            case LoginType.TYPE_SMS:
                return 2;
            case LoginType.TYPE_RESERVED_7:
                return 201;
            case LoginType.TYPE_QQ:
                return 4;
            case LoginType.TYPE_WECHAT:
                return 3;
            case LoginType.TYPE_GOOGLE:
                return 6;
            case LoginType.TYPE_WEIBO:
                return 5;
            case LoginType.TYPE_FACEBOOK:
                return 8;
            case LoginType.TYPE_HUAWEI:
                return 14;
            case LoginType.TYPE_TIKTOK:
                return 220;
            case LoginType.TYPE_TWITTER:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * True only for the nine third-party codes 3001 to 3009; TYPE_MAIL, TYPE_PASSWORD, TYPE_SMS
     * and the reserved values return false.
     */
    public static boolean isKnownLoginType(int type) {
        switch (type){
            case LoginType.TYPE_QQ:
            case LoginType.TYPE_WECHAT:
            case LoginType.TYPE_HUAWEI:
            case LoginType.TYPE_WEIBO:
            case LoginType.TYPE_FACEBOOK:
            case LoginType.TYPE_GOOGLE:
            case LoginType.TYPE_ASTRO:
            case LoginType.TYPE_TWITTER:
            case LoginType.TYPE_TIKTOK:
                return true;
            default:
                return false;
        }
    }

    /**
     * TYPE_MAIL and TYPE_PASSWORD share one icon. TYPE_SMS, TYPE_ASTRO and the other unlisted
     * types return 0, which Android treats as no resource.
     */
    @DrawableRes
    public static int getLoginIconRes(int type) {
        switch (type){
            case TYPE_QQ:
                return AppResources.drawable.iconsmall_qq;
            case TYPE_WECHAT:
                return AppResources.drawable.iconsmall_wechat;
            case TYPE_HUAWEI:
                return AppResources.drawable.iconsmall_huawei;
            case TYPE_WEIBO:
                return AppResources.drawable.iconsmall_weibo;
            case TYPE_FACEBOOK:
                return AppResources.drawable.iconsmall_fecebook;
            case TYPE_TWITTER:
                return AppResources.drawable.icon_login_twitter;
            case TYPE_GOOGLE:
                return AppResources.drawable.iconsmall_google;
            case TYPE_MAIL:
            case TYPE_PASSWORD:
                return AppResources.drawable.iconsmall_password;
            case TYPE_TIKTOK:
                return AppResources.drawable.icon_login_tiktok;
            default:
                return 0;
        }
    }

    /**
     * Covers TYPE_MAIL and the nine third-party types. TYPE_PASSWORD and TYPE_SMS return 0 here,
     * even though getLoginIconRes gives TYPE_PASSWORD an icon.
     */
    @StringRes
    public static int getLoginModeNameRes(int loginType) {
        switch (loginType){
            case LoginType.TYPE_MAIL:
                return AppResources.string.imgo_login_mode_mail;
            case LoginType.TYPE_QQ:
                return AppResources.string.imgo_login_mode_qq;
            case LoginType.TYPE_WECHAT:
                return AppResources.string.imgo_login_mode_wechat;
            case LoginType.TYPE_GOOGLE:
                return AppResources.string.imgo_login_mode_google;
            case LoginType.TYPE_WEIBO:
                return AppResources.string.imgo_login_mode_weibo;
            case LoginType.TYPE_FACEBOOK:
                return AppResources.string.imgo_login_mode_facebook;
            case LoginType.TYPE_HUAWEI:
                return AppResources.string.imgo_login_mode_huawei;
            case LoginType.TYPE_TWITTER:
                return AppResources.string.imgo_login_mode_twitter;
            case LoginType.TYPE_ASTRO:
                return AppResources.string.imgo_login_mode_astro;
            case LoginType.TYPE_TIKTOK:
                return AppResources.string.imgo_login_mode_tiktok;
            default:
                return 0;
        }
    }

}
