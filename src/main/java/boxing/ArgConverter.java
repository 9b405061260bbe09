package boxing;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class ArgConverter {

    private ArgConverter() {
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object box(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object boxBoolean(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object boxInt(int value) {
        return Conversions.intObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object toObject(int value) {
        return Conversions.intObject(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean unbox(Object value) {
        return Conversions.booleanValue(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean unboxBoolean(Object value) {
        return Conversions.booleanValue(value);
    }
}
