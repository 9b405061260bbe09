package b80;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class e_2 {

    private e_2() {
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object a(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Unboxes a boolean from a closure's state or an advice's result (null gives the zero value). */
    public static boolean b(Object value) {
        return Conversions.booleanValue(value);
    }

    /** Unboxes a float from a closure's state or an advice's result (null gives the zero value). */
    public static float j(Object value) {
        return Conversions.floatValue(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object k(int value) {
        return Conversions.intObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int l(Object value) {
        return Conversions.intValue(value);
    }

    /** Unboxes a long from a closure's state or an advice's result (null gives the zero value). */
    public static long n(Object value) {
        return Conversions.longValue(value);
    }
}
