package aopinternal;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class ArgConverter {

    private ArgConverter() {
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object booleanObject(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean booleanValue(Object value) {
        return Conversions.booleanValue(value);
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object boxBoolean(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes a float for a join point's argument array or result. */
    public static Object boxFloat(float value) {
        return Conversions.floatObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object boxInt(int value) {
        return Conversions.intObject(value);
    }

    /** Boxes a long for a join point's argument array or result. */
    public static Object boxLong(long value) {
        return Conversions.longObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object intObject(int value) {
        return Conversions.intObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int intValue(Object value) {
        return Conversions.intValue(value);
    }

    /** Boxes a long for a join point's argument array or result. */
    public static Object longObject(long value) {
        return Conversions.longObject(value);
    }

    /** Unboxes a long from a closure's state or an advice's result (null gives the zero value). */
    public static long longValue(Object value) {
        return Conversions.longValue(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean toBoolean(Object value) {
        return Conversions.booleanValue(value);
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object toObject(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean unboxBoolean(Object value) {
        return Conversions.booleanValue(value);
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
