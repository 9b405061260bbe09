package aopconvert;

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

    /** Boxes an int for a join point's argument array or result. */
    public static Object intObject(int value) {
        return Conversions.intObject(value);
    }

    /** Boxes a long for a join point's argument array or result. */
    public static Object longObject(long value) {
        return Conversions.longObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int toInt(Object value) {
        return Conversions.intValue(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object toInteger(int value) {
        return Conversions.intObject(value);
    }
}
