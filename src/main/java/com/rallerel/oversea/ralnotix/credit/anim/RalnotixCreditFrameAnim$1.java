/*
 * Compares frame asset names by the integer between the animation's prefix and ".webp", so frame
 * 10 sorts after frame 9, not after frame 1. compare goes through LibTryCatchRuntimeAspect, and
 * compareBody does the matching with the owning RalnotixCreditFrameAnim's framePattern.
 */
package com.rallerel.oversea.ralnotix.credit.anim;

import aopruntime.ArgConverter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

import java.util.Comparator;
import java.util.regex.Matcher;

// Orders frame file names by the number that follows the prefix.
class RalnotixCreditFrameAnim$1 implements Comparator<String> {
    public static JoinPoint.StaticPart Ajc$tjp_0;
    /**
     * Supplies framePattern through RalnotixCreditFrameAnim.accessFramePattern.
     */
    public final RalnotixCreditFrameAnim frameAnim;

    static {
        ajc$preClinit();
    }

    public RalnotixCreditFrameAnim$1(RalnotixCreditFrameAnim frameAnim) {
        this.frameAnim = frameAnim;
    }

    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixCreditFrameAnim.java", RalnotixCreditFrameAnim$1.class);
        Ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "compare", "com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim$1", "java.lang.String:java.lang.String", "lhs:rhs", "", "int"), 75);
    }

    /**
     * Example: with prefix "frame", "frame_12.webp" against "frame_3.webp" gives 12 - 3 = 9. If
     * either name has no match, the result is 0 and the two compare as equal. Matched text that is
     * not an integer throws NumberFormatException.
     */
    public static final int compareBody(RalnotixCreditFrameAnim$1 comparator, String lhs, String rhs, JoinPoint joinPoint) {
        Matcher lhsMatcher = RalnotixCreditFrameAnim.accessFramePattern(comparator.frameAnim).matcher(lhs);
        Matcher rhsMatcher = RalnotixCreditFrameAnim.accessFramePattern(comparator.frameAnim).matcher(rhs);
        if (lhsMatcher.find() && rhsMatcher.find()) {
            return Integer.parseInt(lhsMatcher.group()) - Integer.parseInt(rhsMatcher.group());
        }
        return 0;
    }

    @Override
    @WithTryCatchRuntime
    public int compare(String lhs, String rhs) {
        try {
            // ArgConverter.toInt unboxes the aspect's Object result back to the int that compare
            // must return.
            return ArgConverter.toInt(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FrameAnimCompareCall(new Object[]{this, lhs, rhs, JoinPointFactory.makeJoinPointWithTwoArgs(Ajc$tjp_0, this, this, lhs, rhs)}).linkJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
