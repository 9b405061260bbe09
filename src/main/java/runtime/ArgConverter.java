package runtime;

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

    /** Boxes an int for a join point's argument array or result. */
    public static Object box(int value) {
        return Conversions.intObject(value);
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

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int toInt(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int unbox(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int unboxInt(Object value) {
        return Conversions.intValue(value);
    }

    /** Boxes a boolean for an advice's result. */
    public static Object toObject(boolean value) {
        return Conversions.booleanObject(value);
    }
}
