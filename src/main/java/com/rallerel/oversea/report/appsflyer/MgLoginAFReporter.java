/*
 * Reports a user's login or registration to AppsFlyer. reportLoginOrRegister is the public entry.
 * It, registerReport and loginReport each build a join point from their static part, pack their
 * arguments and that join point into a closure, and run it through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. dispatchReport sends the user to registration when
 * userInfo.firsttime is 1 and to login otherwise. trackLogin and trackRegister log the matching
 * event with af_success set to 1. The three static parts are built once by the static initializer
 * and shared by every call.
 */
package com.rallerel.oversea.report.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import java.util.HashMap;
import java.util.Map;

import loginreport.LoginReportClosure;
import loginreport.RegisterReportClosure;
import loginreport.ReportLoginOrRegisterClosure;

import org.aspectj.lang.JoinPoint;

public class MgLoginAFReporter {


    @WithTryCatchRuntime
    public static void reportLoginOrRegister(Context context, UserInfo userInfo) throws Throwable {
        // The two nulls are the join point's this and target, which a static method does not have;
        // the two arguments follow.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loginOrRegisterPoint,null,null,context,userInfo);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The array order context, userInfo, joinPoint matches the parameter order of the static
        // methods below that end in a JoinPoint.
        Object[] objs = new Object[3];
        objs[0] = context;
        objs[1] = userInfo;
        objs[2] = joinPoint;
        aspect.excuteWithTryCatch(new ReportLoginOrRegisterClosure(objs).linkClosureAndJoinPoint(65536));
    }


    @WithTryCatchRuntime
    private static void registerReport(Context context, UserInfo userInfo) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(registerPoint,null,null,context,userInfo);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objs = new Object[3];
        objs[0] = context;
        objs[1] = userInfo;
        objs[2] = joinPoint;
        aspect.excuteWithTryCatch(new RegisterReportClosure(objs).linkClosureAndJoinPoint(65536));
    }

    @WithTryCatchRuntime
    private static void loginReport(Context context, UserInfo userInfo) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(loginPoint,null,null,context,userInfo);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objs = new Object[3];
        objs[0] = context;
        objs[1] = userInfo;
        objs[2] = joinPoint;
        aspect.excuteWithTryCatch(new LoginReportClosure(objs).linkClosureAndJoinPoint(65536));
    }

    final static public void dispatchReport(Context context, UserInfo userInfo, JoinPoint joinPoint) throws Throwable {
        // A missing context or user info ends the call silently, so no event is logged.
        if (null == userInfo || null == context) {
            return;
        }
        // Only a firsttime of exactly 1 counts as a new account; any other value, such as 0 or 2,
        // takes the login path.
        if (1 == userInfo.firsttime) {
            registerReport(context, userInfo);
        } else {
            loginReport(context, userInfo);
        }
    }

    final static public void trackLogin(Context context, UserInfo userInfo, JoinPoint joinPoint) {
        if (null == userInfo || null == context) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // af_success is stored as the integer 1, not a string, and is the only entry in the event
        // map.
        eventValue.put("af_success", 1);
        AppsFlyerLib.getInstance().logEvent(context, "af_login", eventValue);
    }

    final static public void trackRegister(Context context, UserInfo userInfo, JoinPoint joinPoint) {
        if (null == userInfo || null == context) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_success", 1);
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue);
    }
    

    /**
     * initJoinPoints assigns these from the static initializer, so they are set before any entry
     * method reads its own one.
     */
    public static JoinPoint.StaticPart loginOrRegisterPoint;
    public static JoinPoint.StaticPart loginPoint;
    public static JoinPoint.StaticPart registerPoint;

    public static void initJoinPoints() {
        // The factory is keyed by this file's name and class. Each signature below gives the
        // declaring type, parameter types and names, and return type of its method.
        JoinPointFactory factory = new JoinPointFactory("MgLoginAFReporter.java", MgLoginAFReporter.class);
        loginOrRegisterPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "reportLoginOrRegister","com.rallerel.oversea.report.appsflyer.MgLoginAFReporter","android.content.Context:com.rallerel.oversea.login_api.entity.UserInfo", "context:userInfo", "", "void"),28);
        loginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "loginReport","com.rallerel.oversea.report.appsflyer.MgLoginAFReporter","android.content.Context:com.rallerel.oversea.login_api.entity.UserInfo", "context:userInfo", "", "void"),43);
        registerPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "registerReport","com.rallerel.oversea.report.appsflyer.MgLoginAFReporter","android.content.Context:com.rallerel.oversea.login_api.entity.UserInfo", "context:userInfo", "", "void"),58);
    }

    static {
        initJoinPoints();
    }

}
