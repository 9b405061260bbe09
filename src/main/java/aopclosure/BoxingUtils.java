package aopclosure;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class BoxingUtils {

    private BoxingUtils() {
    }

    /** Unboxes a double from a closure's state or an advice's result (null gives the zero value). */
    public static double unboxDouble(Object value) {
        return Conversions.doubleValue(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int unboxInt(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a long from a closure's state or an advice's result (null gives the zero value). */
    public static long unboxLong(Object value) {
        return Conversions.longValue(value);
    }
}
