package internal;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class ArgConverter {

    private ArgConverter() {
    }

    /** Boxes a boolean for a join point's argument array or result. */
    public static Object fromBoolean(boolean value) {
        return Conversions.booleanObject(value);
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object fromInt(int value) {
        return Conversions.intObject(value);
    }
}
