package aspectruntime;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxing and unboxing of the woven code's join-point arguments and advice results, under the
 * names its callers use: each member is AspectJ's {@link Conversions} conversion of that type.
 */
public final class BoxConversions {

    private BoxConversions() {
    }

    /** Boxes an int for a join point's argument array or result. */
    public static Object intToObject(int value) {
        return Conversions.intObject(value);
    }

    /** Unboxes a int from a closure's state or an advice's result (null gives the zero value). */
    public static int objectToInt(Object value) {
        return Conversions.intValue(value);
    }
}
