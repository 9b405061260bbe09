package app.aspect;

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

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object booleanToObject(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object box(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object intToObject(int value) {
        return Conversions.intObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int intValue(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int objectToInt(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a long from a closure's state or an advice's result (null gives the zero value). */
    public static long objectToLong(Object value) {
        return Conversions.longValue(value);
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object toObject(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int unbox(Object value) {
        return Conversions.intValue(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object wrap(int value) {
        return Conversions.intObject(value);
    }
}
