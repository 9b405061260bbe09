/*
 * Reports P2P failures to StatisticsReporter as error data whose code carries a "12." prefix.
 * postError does not report directly: it builds a JoinPoint from postErrorPart, which the static
 * initializer creates. It then hands the aspect an action whose args array follows
 * postErrorInternal's parameter order. ErrorCode folds negative task error numbers into the
 * 100001–100017 range used here.
 */
package com.rallerel.oversea.lansaza.p2p;

import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import aspectruntime.BoxConversions;
import app.report6.StatisticsReporter;

public class P2pStaticsReporter {
    /**
     * Assigned once by initJoinPointParts from the static block, and read by every postError call.
     */
    public static JoinPoint.StaticPart postErrorPart;

    static {
        initJoinPointParts();
    }

    public interface ReportType {

        String typeOne = "1";
        String typeTwo = "2";
        String typeThree = "3";
    }


    public interface Vendor {

        String vendorName = "yunfan";
    }

    /****
     * 错误码: 100001~100017
     */
    public static class ErrorCode {
        public static final int errorCode1 = 100001;
        public static final int errorCode2 = 100002;
        public static final int errorCode3 = 100003;
        public static final int errorCode4 = 100004;
        public static final int errorCode5 = 100005;
        public static final int errorCode6 = 100006;
        public static final int errorCode7 = 100007;
        public static final int errorCode8 = 100008;
        public static final int errorCode9 = 100009;
        public static final int errorCode10 = 100010;
        public static final int errorCode11 = 100011;
        public static final int errorCode12 = 100012;
        public static final int errorCode13 = 100013;
        public static final int errorCode14 = 100014;
        public static final int errorCode15 = 100015;
        public static final int errorCode16 = 100016;
        public static final int errorCode17 = 100017;


        /**
         * Maps -2 through -14 to 100002 through 100014 by magnitude, and -17 to 100015. Every
         * other value, including 0, -1, -15, -16 and positives, becomes 100001. For example, -7
         * gives 100007, and -15 gives 100001. No input yields 100016 or 100017.
         */
        public static int toErrorCode(int errorCode) {
            switch (errorCode) {
                case -2:
                    return errorCode2;
                case -3:
                    return errorCode3;
                case -4:
                    return errorCode4;
                case -5:
                    return errorCode5;
                case -6:
                    return errorCode6;
                case -7:
                    return errorCode7;
                case -8:
                    return errorCode8;
                case -9:
                    return errorCode9;
                case -10:
                    return errorCode10;
                case -11:
                    return errorCode11;
                case -12:
                    return errorCode12;
                case -13:
                    return errorCode13;
                case -14:
                    return errorCode14;
                case -17:
                    return errorCode15;
                default:
                    return errorCode1;
            }
        }
    }

    /**
     * Describes postError(int code, String desc) returning void. It must run before the first
     * postError call, which the static block ensures.
     */
    public static void initJoinPointParts() {
        JoinPointFactory factory;
        postErrorPart = (factory = new JoinPointFactory("P2pStaticsReporter.java", P2pStaticsReporter.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("8", "postError", "com.rallerel.oversea.lansaza.p2p.P2pStaticsReporter", "int:java.lang.String",
                "postcode:desc", "", "void"), 19);
    }

    public static final void postErrorInternal(int code, String msg, JoinPoint joinPoint) {
        // The code is sent as text with a prefix, so 100003 is reported as "12.100003".
        ImgoErrorStatisticsData data = new ImgoErrorStatisticsData.ErrorDataBuilder().setErrorCode("12." + code).setErrorMessage(msg).build();
        StatisticsReporter.getInstance().reportError(data);
    }

    // 方法体经切面在异常保护下执行
    @WithTryCatchRuntime
    public static void postError(int code, String msg) throws Throwable {
        // This and target are null because postError is static; code is boxed so it fits the
        // Object argument slots.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(postErrorPart, null, null, BoxConversions.intToObject(code), msg);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {BoxConversions.intToObject(code), msg, joinPoint};
        // The array order (code, msg, joinPoint) matches postErrorInternal's parameters.
        aspect.excuteWithTryCatch(new PostErrorAction(args).linkJoinPoint(65536));
    }
}
