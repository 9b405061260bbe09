package app.aspect.core;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class ArgConverter {

    private ArgConverter() {
    }

    /** Boxes a boolean for an advice's result. */
    public static Object toObject(boolean value) {
        return Conversions.booleanObject(value);
    }
}
