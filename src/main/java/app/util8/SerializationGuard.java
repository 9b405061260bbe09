/*
 * rejectDeserialization never returns normally: it always throws InvalidObjectException, so its
 * Void result is never produced.
 */
package app.util8;

import java.io.InvalidObjectException;

public final class SerializationGuard {
    @AccessorAnnotation
    public static final Void rejectDeserialization() throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
