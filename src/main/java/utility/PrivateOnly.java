/*
 * Two static methods that throw UnsupportedOperationException on every call, whatever argument is
 * passed.
 */
package utility;

public final class PrivateOnly {

    public static final void reportPrivateCall(Object args) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void reportPrivateCallAlt(Object args) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
