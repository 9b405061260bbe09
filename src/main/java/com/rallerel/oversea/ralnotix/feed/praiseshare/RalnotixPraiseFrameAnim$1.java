/*
 * Comparator that orders frame file names by the number each name yields under the owning
 * animation's framePattern, so frames sort numerically rather than as text. compare wraps the call
 * in a join point and closure for the crash-handler aspect; dispatchCompare does the matching and
 * the arithmetic.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Comparator;
import java.util.regex.Matcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 按文件名中的帧序号排序
 */
class RalnotixPraiseFrameAnim$1 implements Comparator<String> {
    /**
     * The animation whose framePattern is read on every comparison.
     */
    public final RalnotixPraiseFrameAnim anim;

    public RalnotixPraiseFrameAnim$1(RalnotixPraiseFrameAnim animation) {
        this.anim = animation;
    }

    @Override
    @WithTryCatchRuntime
    public int compare(String lhs, String rhs) {
        try {
            JoinPoint joinPoint = Factory.makeJP(compareJoinPoint, this, this, lhs, rhs);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, lhs, rhs, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new CompareInvoker(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不包装地重新抛出异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /* --------------------------- JoinPoints -------------------------- */

    public static JoinPoint.StaticPart compareJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("RalnotixPraiseFrameAnim.java",
                RalnotixPraiseFrameAnim$1.class);
        compareJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "compare", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameAnim$1", "java.lang.String:java.lang.String", "lhs:rhs", "", "int"), 64);
    }

    /**
     * Example with prefix "frame": names "frame_12.webp" and "frame_3.webp" capture "12" and "3",
     * giving 12 - 3 = 9, so frame 3 sorts first where string order would put "12" first. If either
     * name has no match, the pair counts as equal, and the stable Collections.sort keeps the pair
     * in input order. A non-numeric capture makes parseInt throw NumberFormatException.
     */
    public static final int dispatchCompare(RalnotixPraiseFrameAnim$1 thiz, String lhs, String rhs, JoinPoint _joinPoint) {
        final Matcher lhsMatcher = RalnotixPraiseFrameAnim.getFramePattern(thiz.anim).matcher(lhs);
        final Matcher rhsMatcher = RalnotixPraiseFrameAnim.getFramePattern(thiz.anim).matcher(rhs);
        if (lhsMatcher.find() && rhsMatcher.find()) {
            int first = Integer.parseInt(lhsMatcher.group());
            int second = Integer.parseInt(rhsMatcher.group());
            return first - second;
        }
        return 0;
    }
}
