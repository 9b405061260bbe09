/*
 * Blends two colours channel by channel. The public blendColors boxes its arguments, builds a join
 * point, packs both into an array for a ColorUtilsClosure and returns the aspect's result as an
 * int. computeBlend takes the same three values plus a join point and does the arithmetic. The
 * static initializer must fill blendColorsPoint before any call.
 */
package com.cyvenor.ui.channel.utils;

import android.graphics.Color;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ColorUtils {

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */

    @WithTryCatchRuntime
    public static int blendColors(int color1, int color2, float ratio) {
        try {
            // The join point has no this or target because the method is static, and it records
            // the three arguments in boxed form.
            JoinPoint joinPoint = Factory.makeJP(blendColorsPoint, (Object) null, (Object) null, new Object[]{Conversions.intObject(color1), Conversions.intObject(color2), Conversions.floatObject(ratio)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[4];
            args[0] = Conversions.intObject(color1);
            args[1] = Conversions.intObject(color2);
            args[2] = Conversions.floatObject(ratio);
            args[3] = joinPoint;
            // Slot order color1, color2, ratio, join point is what the closure is built from. The
            // aspect returns an Object, which Conversions.intValue turns back into the int colour.
            return org.aspectj.runtime.internal.Conversions.intValue(aspect.excuteWithTryCatch(new ColorUtilsClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int computeBlend(int color1, int color2, float ratio, JoinPoint joinPoint) {
        // The ratio is not clamped. Example: red (255,0,0) with blue (0,0,255) at ratio 0.25 gives
        // r 63.75 and b 191.25. The int casts truncate these to rgb(63,0,191).
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        // Only the red, green and blue channels are blended. Color.rgb returns a fully opaque
        // colour, so any alpha in either input is dropped.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    static {
        // blendColorsPoint is declared below this block but has no initializer, so the value set
        // here is kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart blendColorsPoint;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ColorUtils.java", ColorUtils.class);
        // The type and name strings must match the real parameters and return type of blendColors
        // for the join point to describe it correctly.
        blendColorsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "blendColors", "com.cyvenor.ui.channel.utils.ColorUtils", "int:int:float", "color1:color2:ratio", "", "int"), 21);
    }
}
