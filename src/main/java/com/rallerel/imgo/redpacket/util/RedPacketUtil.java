/*
 * Formats a count as a zero-padded "MM:SS"-style string and raises a RootActivity's red-packet
 * view to the front. Each annotated method builds an AspectJ join point, packs its argument and
 * the join point into a closure, and hands the closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The aspect calls back into the matching static
 * helper, which holds the actual logic. The join point static parts must exist before any of these
 * calls, so the static initializer builds them when the class loads.
 */
package com.rallerel.imgo.redpacket.util;

import android.app.Activity;
import android.view.View;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.manager.RedPacketManager2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 红包工具类
 */

public class RedPacketUtil {
    public static final int CODE_7001 = 7001;
    public static final int CODE_7000 = 7000;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6000 = 6000;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5000 = 5000;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2001 = 2001;
    public static final int OPTION_3_B = 3;
    public static final int OPTION_1_D = 1;
    public static final int OPTION_0_B = 0;
    public static final int OPTION_3 = 3;
    public static final int OPTION_2_B = 2;
    public static final int OPTION_1_C = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_1_B = 1;
    public static final int OPTION_1 = 1;
    public static final int OPTION_0 = 0;
    /**
     * Set once by initJoinPoints during class initialisation and only read afterwards.
     */
    private static JoinPoint.StaticPart COUNT_DOWN_TIME_JOIN_POINT;
    private static JoinPoint.StaticPart DATA_NO_JOIN_POINT;
    private static JoinPoint.StaticPart BRING_TO_FRONT_JOIN_POINT;

    @WithTryCatchRuntime
    public static String getCountDownTime(int minute) {
        try {
            // The join point records the boxed argument with no target or this object, as for a
            // static method.
            JoinPoint joinPoint = Factory.makeJP(COUNT_DOWN_TIME_JOIN_POINT, null, null, Conversions.intObject(minute));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Conversions.intObject(minute), joinPoint};
            // The aspect's return value is cast to String, so anything it returns here must be a
            // String or null.
            return (String) aspect.excuteWithTryCatch(new CountDownTimeClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow lets any checked Throwable from the aspect escape unchanged even though the
            // method declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * The argument is split by 60 into quotient and remainder, each formatted through
     * getDataNoByPageIndex. 125 gives 2 and 5, so "02:05". 6000 gives "100:00" because the width
     * is only a minimum. -65 gives -1 and -5, so "-1:-5".
     */
    static final String formatCountDown(int minute, JoinPoint joinPoint) {
        int minutes = minute / 60;
        int second = minute % 60;
        return getDataNoByPageIndex(minutes) + ":" + getDataNoByPageIndex(second);
    }

    /**
     * @param pageNo
     * @return 根据页面号, 构造相应的两位字符。
     */
    @WithTryCatchRuntime
    private static String getDataNoByPageIndex(int pageNo) {
        try {
            JoinPoint joinPoint = Factory.makeJP(DATA_NO_JOIN_POINT, null, null, Conversions.intObject(pageNo));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {Conversions.intObject(pageNo), joinPoint};
            return (String) aspect.excuteWithTryCatch(new TwoDigitFormatClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final String formatTwoDigits(int pageNo, JoinPoint joinPoint) {
        // "%02d" pads to at least two digits, so 7 becomes "07". It uses the default locale, so
        // locales with other digit systems change the characters.
        String time = String.format("%02d", pageNo);
        time = pageNo == 0 ? "00" : time;
        return time;
    }

    @WithTryCatchRuntime
    public static void bringToFront(Activity activity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(BRING_TO_FRONT_JOIN_POINT, null, null, activity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, joinPoint};
            aspect.excuteWithTryCatch(new BringToFrontClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Does nothing unless the activity is a RootActivity whose manager and red-packet view are
     * both non-null.
     */
    static final void bringToFrontInternal(Activity activity, JoinPoint joinPoint) {
        if (activity instanceof RootActivity) {
            RedPacketManager2 manager = ((RootActivity) activity).getRedPacketManager();
            if (manager != null) {
                View redPacketCover = manager.getRedPacketView();
                if (redPacketCover != null) {
                    // View.bringToFront moves the view to the top of its parent's drawing order
                    // only, not above other windows.
                    redPacketCover.bringToFront();
                }
            }
        }
    }
    static {
        // Runs when the class loads, before any wrapped method can read the static parts.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The factory ties every static part to this class and source file name for the join point
        // signatures.
        Factory factory = new Factory("RedPacketUtil.java", RedPacketUtil.class);
        COUNT_DOWN_TIME_JOIN_POINT = factory.makeSJP("method-execution",
                                               factory.makeMethodSig("9",
                                                         "getCountDownTime",
                                                         "com.rallerel.imgo.redpacket.util.RedPacketUtil",
                                                         "int",
                                                         "minute",
                                                         "",
                                                         "java.lang.String"),
                                               64);
        DATA_NO_JOIN_POINT = factory.makeSJP("method-execution",
                                       factory.makeMethodSig("a",
                                                 "getDataNoByPageIndex",
                                                 "com.rallerel.imgo.redpacket.util.RedPacketUtil",
                                                 "int",
                                                 "pageNo",
                                                 "",
                                                 "java.lang.String"),
                                       74);
        BRING_TO_FRONT_JOIN_POINT = factory.makeSJP("method-execution",
                                              factory.makeMethodSig("9",
                                                        "bringToFront",
                                                        "com.rallerel.imgo.redpacket.util.RedPacketUtil",
                                                        "android.app.Activity",
                                                        "activity",
                                                        "",
                                                        "void"),
                                              87);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable propagates as is.
        // The method never returns normally; its RuntimeException return type only lets callers
        // write "throw rethrow(...)".
        throw (T) thrown;
    }
}
