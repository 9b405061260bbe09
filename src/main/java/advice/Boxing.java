package advice;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class Boxing {

    private Boxing() {
    }

    /** Unboxes a long from a closure's state or an advice's result (null gives the zero value). */
    public static long unboxLong(Object value) {
        return Conversions.longValue(value);
    }
}
