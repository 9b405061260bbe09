/*
 * Each method returns its argument unchanged, with a contract annotation declaring that null input
 * fails.
 */
package config;

import app.annotation2.MethodValue;
import app.annotation2.TypeMethodCtorMarker;

@TypeMethodCtorMarker
public class Checks {
    @MethodValue("null -> fail")
    public static <T> T requireNonNull(T value) {
        return value;
    }

    @MethodValue("null -> fail")
    public static <T> T requireNonNullValue(T value) {
        return value;
    }
}
