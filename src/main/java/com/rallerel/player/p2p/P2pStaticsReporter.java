/*
 * Reports p2p errors to StatisticsReporter, with postError run through LibTryCatchRuntimeAspect.
 * postError builds a join point from the static part set up at class load and packs its arguments
 * into a StaticsReportClosure. The aspect then runs the closure, which calls postErrorAroundBody
 * to do the reporting. ErrorCode holds the report codes and a mapping from raw p2p codes, but
 * postError reports icode without mapping it.
 */
package com.rallerel.player.p2p;

import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import app.report6.StatisticsReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * P2p数据上报类
 */
public class P2pStaticsReporter {

    /**
     * Set once in the static initializer; postError reads it for every join point and needs it to
     * be non-null.
     */
    private static JoinPoint.StaticPart postErrorStaticPart;

    static {
        // Runs at class load, so the static part exists before any postError call.
        initStaticParts();
    }

    static class ErrorCode {
        static final int CODE_1 = 100001;
        static final int CODE_2 = 100002;
        static final int CODE_3 = 100003;
        static final int CODE_4 = 100004;
        static final int CODE_5 = 100005;
        static final int CODE_6 = 100006;
        static final int CODE_7 = 100007;
        static final int CODE_8 = 100008;
        static final int CODE_9 = 100009;
        static final int CODE_10 = 100010;
        static final int CODE_11 = 100011;
        static final int CODE_12 = 100012;
        static final int CODE_13 = 100013;
        static final int CODE_14 = 100014;
        static final int CODE_15 = 100015;
        static final int CODE_16 = 100016;
        static final int CODE_17 = 100017;

        // 将p2p原始错误码转换为上报错误码，未知的码统一为CODE_1
        static int mapCode(int xcode) {
            // Any code without a case keeps the default; for example -1, -15, -16 or any positive
            // value gives 100001.
            int targetCode = ErrorCode.CODE_1;
            switch (xcode) {
                case -2:
                    targetCode = ErrorCode.CODE_2;
                    break;
                case -3:
                    targetCode = ErrorCode.CODE_3;
                    break;
                case -4:
                    targetCode = ErrorCode.CODE_4;
                    break;
                case -5:
                    targetCode = ErrorCode.CODE_5;
                    break;
                case -6:
                    targetCode = ErrorCode.CODE_6;
                    break;
                case -7:
                    targetCode = ErrorCode.CODE_7;
                    break;
                case -8:
                    targetCode = ErrorCode.CODE_8;
                    break;
                case -9:
                    targetCode = ErrorCode.CODE_9;
                    break;
                case -10:
                    targetCode = ErrorCode.CODE_10;
                    break;
                case -11:
                    targetCode = ErrorCode.CODE_11;
                    break;
                case -12:
                    targetCode = ErrorCode.CODE_12;
                    break;
                case -13:
                    targetCode = ErrorCode.CODE_13;
                    break;
                case -14:
                    targetCode = ErrorCode.CODE_14;
                    break;
                // -17 maps to CODE_15 (100015), so the gap at -15 and -16 shifts the numbering
                // from here on.
                case -17:
                    targetCode = ErrorCode.CODE_15;
                    break;
            }
            return targetCode;
        }
    }

    // AspectJ织入的postError连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("P2pStaticsReporter.java", P2pStaticsReporter.class);
        // The signature describes postError as static (modifier 8) with parameters int and String
        // named postcode and desc, returning void.
        postErrorStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("8", "postError", "com.rallerel.player.p2p.P2pStaticsReporter", "int:java.lang.String",
                        "postcode:desc", "", "void"), 19);
    }

    // postError的原始方法体，由切面通过闭包调用
    static final void postErrorAroundBody(int icode, String msg, JoinPoint joinPoint) {
        // The code is "12." followed by the decimal icode, so icode 5 gives "12.5" and icode -3
        // gives "12.-3".
        ImgoErrorStatisticsData data = new ImgoErrorStatisticsData.ErrorDataBuilder()
                .setErrorCode("12." + icode).setErrorMessage(msg).build();
        StatisticsReporter.getInstance().reportError(data);
    }

    /**
     * @param icode p2p原始错误码
     * @param msg 错误信息
     */
    @WithTryCatchRuntime
    static void postError(int icode, String msg) {
        try {
            // this and target are null because postError is static; the int is boxed to match the
            // join point's argument list.
            JoinPoint joinPoint = Factory.makeJP(postErrorStaticPart, null, null, Conversions.intObject(icode), msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Conversions.intObject(icode), msg, joinPoint};
            // The join point is stored last in the closure state because StaticsReportClosure
            // reads it from index 2.
            aspect.excuteWithTryCatch(new StaticsReportClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Anything the aspect throws is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
